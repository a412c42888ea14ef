/*
 * Runs the outdoor screen, which pages through five sections (house front, pet, garden, playground
 * and garage), with two sub-pages each in the playground and the garage. The constructor builds
 * every sprite and label, while relayout computes positions and then applies the section that was
 * requested at construction. The section and sub-page helpers then place Avatar, the pet, the ball
 * or the vehicle for the page shown. Each frame, updateFrame advances page slides, the timed sky
 * refresh, the garden cloud and rain, and the physics of the goal throw or the pool floater throw.
 * drawScene layers that same state in an order that depends on how a throw ended, and the touch
 * handlers start cloud drags, aim and launch throws, tickle Avatar, swipe between pages and open
 * the shop, phone, photo, help and game screens.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.graphics.Shader;
import android.hardware.SensorEvent;
import android.os.SystemClock;
import android.util.FloatMath;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.PlainDialog;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ShopViewList;
import br.com.garbetia.baixarpouinfinito.ballgame.Ball;
import br.com.garbetia.baixarpouinfinito.ballgame.BallItem;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.network2.garden.clouds.Cloud;
import br.com.garbetia.baixarpouinfinito.flowers.Flower;
import br.com.garbetia.baixarpouinfinito.network2.phone.Phone;
import br.com.garbetia.baixarpouinfinito.network2.scene.Scene;
import br.com.garbetia.baixarpouinfinito.floater.ui.FloaterItem;
import br.com.garbetia.baixarpouinfinito.goal.ui.GoalItem;
import br.com.garbetia.baixarpouinfinito.pools.Pool;
import br.com.garbetia.baixarpouinfinito.outside.phone.PhoneMenu;
import br.com.garbetia.baixarpouinfinito.photo.NewPhotoScreen;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The outside scene: house front, pet, garden, playground and garage.
 */
public class OutsideView extends AppView {

	// landscape
	private Paint floorColor, ceilingColor, sunColor;
	/**
	 * Oval drawn as the sun glow. relayout sets its right edge to the screen width and its top and
	 * bottom around the house panel, and updateSkyAndGroundColors fades it in as daylight drops.
	 */
	private RectF sunRect;
	private Sprite sky;
	/**
	 * Tiled as a shader over the upper band at night brightness; when it is null, the upper band
	 * keeps whatever paint it last had.
	 */
	private Bitmap stars;
	private Scene scene;
	/**
	 * Y where the sky-colored band ends and the ground band starts: centerY plus the scene's
	 * offset in scaled units.
	 */
	private float groundTop;
	/**
	 * gameTime of the next sky and ground color refresh; updateFrame pushes it 60 seconds ahead
	 * each time it fires.
	 */
	private double nextRainTime;

	// section nav
	private boolean showArrows;
	/**
	 * section is 1 to 5 (house, pet, garden, playground, garage, as in getSectionName). subSection
	 * is 1 goal or 2 pool in the playground, 3 car or 4 skateboard in the garage, and is otherwise
	 * stored as given.
	 */
	int subSection, section;
	/**
	 * Section requested by the constructor, held until the first relayout has screen metrics to
	 * place things, then set to 0; getSection reports it while it is still pending.
	 */
	private int pendingSection, pendingSubSection;

	// sliding section
	private float slideX;
	/**
	 * During a section slide, slideFromSection is drawn one screen width to the left of
	 * slideToSection, and slideX, eased between 0 and screenWidth, sets how far both are shifted.
	 */
	private int slideToSection, slideFromSection;
	/**
	 * slideLeft true eases slideX down to 0, so the new section enters from the right; false eases
	 * it up to screenWidth, so the new section enters from the left.
	 */
	private boolean sliding, slideLeft;

	// sliding sub section
	private float slideOffset;
	/**
	 * Sub-page counterparts of the section slide: prevSection is drawn left of nextSection, and
	 * slidingOut true eases slideOffset toward 0, false toward screenWidth.
	 */
	private boolean subSliding, slidingOut;
	private int nextSection, prevSection;

	// header and footer
	private TextLabel titleLabel, phoneDom, shopDom;
	private Sprite cameraButton, help, forward, back, forwardNaked, backNaked, phone, shop;

	/**
	 * Avatar shown in every section; the constructor also assigns it to the inherited avatar
	 * field.
	 */
	public Avatar pou;
	private float pouScale;
	/**
	 * Elapsed-realtime second before which a tickle pays no coin; each paid tickle pushes it 2
	 * seconds ahead.
	 */
	private double nextTapTime;
	/**
	 * Sprite moved by an ongoing drag. Only the cloud is ever assigned here, and cancelDrag clears
	 * it.
	 */
	private Sprite dragTarget;

	// house
	public PanelView panel;
	private Sprite door;
	private TextLabel doorDom;

	// garden
	private Sprite dirt, cloud;
	private TextLabel cloudDom;
	/**
	 * Number of flower stems; setFlower addresses them by index 0 to flowerCount - 1.
	 */
	private int flowerCount;
	private ArrayList<FlowerStem> flowers;
	/**
	 * Flipped on each rain move over the flowers, so the watering step runs on every second move
	 * event.
	 */
	private boolean flowersWatered;
	/**
	 * cloudHome is where the cloud rests and returns to after a drag. Rain right of cloudSplitX
	 * falls on Avatar and rain left of it on the flowers. Rain only falls while the finger is
	 * above cloudMaxY.
	 */
	private float cloudHomeX, cloudHomeY, cloudSplitX, cloudMaxY;
	/**
	 * nextRain is the index of the next raindrop in the rainDrops array, wrapping to 0 after the
	 * last one.
	 */
	private int rainDropCount, nextRain;
	private Sprite[] rainDrops;

	// playground
	private TextLabel scoreDom, winLabel, tiredLabel;
	/**
	 * Score records of the goal game and the pool game, read from fixed entries of the state's
	 * games list.
	 */
	private br.com.garbetia.baixarpouinfinito.game2.GameState goalState, poolState;
	private Sprite goal, ball, pool, poolFront, scoreBack, scoreFront, poolBall;
	private Paint goalColor;
	/**
	 * aiming or throwPending means waiting for a drag, launched means in flight or settling, and
	 * released means the result is decided. The outcome flags say where the throw ended; in the
	 * pool, landedOnGoal marks a floater that hit the water off the board.
	 */
	private boolean pouActive, aiming, aimHit, launched, released, landedOnGoal, landedInPool, bounced,
			fellShort, throwPending, afterPoolBounce, bounceOffPool, caughtInBar;
	/**
	 * All are compared with gameTime. stopTime ends the flight and later the settle phase, and
	 * returnTime delays the next aim. releaseLockTime blocks steering just after launch,
	 * nextHitTime schedules Avatar's jump, and nextBounceTime throttles bounce sounds.
	 */
	private double stopTime, returnTime, releaseLockTime, nextHitTime, nextBounceTime;
	/**
	 * floorY is the ball's rest line. The hit half sizes bound the box around it in which a touch
	 * can start an aim.
	 */
	private float floorY, dragStartX, dragStartY, hitHalfWidth, hitHalfHeight;
	/**
	 * goalLeft, goalRight and goalTop are the goal sprite's edges inset by 16*scale. goalBarLeft
	 * to goalBarRight is the scoring span, and goalBarYSpeed is the per-frame horizontal shift
	 * added to both ends.
	 */
	private float goalLeft, goalTop, goalRight, goalBottom, goalBarLeft, goalBarRight, goalBarYSpeed;
	/**
	 * pouOffset is Avatar's scale in the goal game and pouGravity his fall acceleration. pouPeakY
	 * is the height the throw aims for, throwFloorY the ball's start line, and ballTargetY the
	 * line the ball bounces on after the result.
	 */
	private float pouOffset, pouGravity, pouGroundY, pouPeakY, throwFloorY, ballTargetY, ballSizeRatio,
			ballEdgeGap, gravity;
	private int bounceSound;
	private float bounceVolume;
	/**
	 * Pool metrics, taken from the selected pool in setPool and from relayout. The score board
	 * travels between scoreLeft and scoreRight at scoreSpeed, and poolPouY is where Avatar comes
	 * to rest after his jump.
	 */
	private float scoreGap, pouGap, poolInset, poolTopY, poolLandY, poolPush, scoreLeft, scoreRight,
			scoreSpeed, scoreWidth, poolPouScale, poolSwim, poolPouY, poolFloorY, poolSurfaceY,
			poolBallScale, floaterOffset;

	// pet and garage
	CharacterSprite car;
	private SpinnerSprite skateboard;
	private Sprite vehicle, walk;
	private TextLabel vehicleDom, walkDom;
	PetData pet;
	/**
	 * Loaded on first use by setupVehicle and kept for later visits to the garage.
	 */
	private Bitmap carBitmap, skateBitmap;

	/**
	 * Builds every sprite and label and stores the requested section; most positions are left to
	 * relayout.
	 */
	public OutsideView(App newApp, GameState newState, int newSection, int newSubSection) {
		super(newApp, newState);
		pendingSection = newSection;
		pendingSubSection = newSubSection;
		
		ceilingColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		floorColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		sunColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		sunColor.setColor(Color.YELLOW);
		sunRect = new RectF(0, 0, 0, 0);
		sky = new Sprite(null);
		stars = Utils.loadImage("scenes/stars.png");
		// updateSkyAndGroundColors runs here, so the paints, sunRect, sky and stars must already exist.
		setScene(newState.sceneItem.selected);

		titleLabel = new TextLabel("", 28, Color.WHITE,
				7, Color.BLACK, newApp.typeface, 170 * scale);
		titleLabel.setAlign(Align.CENTER);

		cameraButton = new Sprite(Utils.loadImage("icons/camera.png"));
		help = new Sprite(Utils.loadImage("icons/help.png"));
		forward = new Sprite(Utils.loadImage("icons/next.png"));
		back = new Sprite(Utils.loadImage("icons/prev.png"));
		forwardNaked = new Sprite(Utils.loadImage("icons/next_naked.png"));
		backNaked = new Sprite(Utils.loadImage("icons/prev_naked.png"));

		phone = new Sprite(null);
		phone.enablePressEffect();
		phoneDom = new TextLabel(newApp.getString(R.string.phone), 25, Color.BLACK, 4, Color.WHITE,
				newApp.typeface, 130 * scale);
		// Positions the phone from screenHeight; relayout later moves it onto the bottom row.
		setPhone(newState.phoneItem.selected);
		shop = new Sprite(Utils.loadImage("shop/shop.png"));
		shop.enablePressEffect();
		shopDom = new TextLabel(newApp.getString(R.string.shop), 25, Color.BLACK, 4, Color.WHITE,
				newApp.typeface, 130 * scale);
		shopDom.setAlign(Align.RIGHT);

		pou = new Avatar(newApp, newState);
		// Shares this Avatar through the inherited avatar field.
		avatar = pou;
		pouScale = 0.5f;
		// Idle scale; placePouAtIdleSpot returns to it after the throw games shrink Avatar.
		pou.setScale(pouScale);
		panel = new PanelView(newApp, newState);

		/* HOUSE */
		door = new Sprite(Utils.loadImage("room/door.png"));
		door.enablePressEffect();
		doorDom = new TextLabel(newApp.getString(R.string.enter_house), 25,
				Color.BLACK, 4, Color.WHITE, newApp.typeface, 180 * scale);
		doorDom.setAlign(Align.CENTER);

		/* GARDEN */
		dirt = new Sprite(Utils.loadImage("flowers/dirt.png"));
		// Five stems are planted, and each takes its index so it can read its own entry of the
		// state's garden flowers.
		flowerCount = 5;
		flowers = new ArrayList<>(flowerCount);
		for (int i = 0; i < flowerCount; ++i) {
			flowers.add(new FlowerStem(newApp, newState, i, newState.gardenFlowers));
		}
		
		cloud = new Sprite(null);
		cloud.enablePressEffect();
		cloudDom = new TextLabel(
				newApp.getString(R.string.cloud), 25, Color.BLACK, 4,
				Color.WHITE, newApp.typeface, 180 * scale);
		cloudDom.setAlign(Align.CENTER);
		// Sets the bitmap and a provisional home; relayout recomputes cloudHomeX and cloudHomeY
		// from the bottom row.
		setCloud(newState.cloudItem.selected);
		// Scales the drop pool with the screen ratio; for example, a ratio of 2.0 gives (int)(120
		// / 1.667) = 71 drops, and 1.667 gives 60.
		rainDropCount = (int) (60 * App.screenRatio / 1.667f);
		Bitmap rainBitmap = Utils.loadImage("clouds/raindrop.png");
		rainDrops = new Sprite[rainDropCount];
		for (int i = 0; i < rainDropCount; ++i) {
			Sprite rainDrop = new Sprite(rainBitmap);
			// Each drop falls 7*scale per move. Drops at or below screenHeight count as idle,
			// which relayout sets up for all of them.
			rainDrop.speedY = 7 * scale;
			rainDrops[i] = rainDrop;
		}

		/* PLAYGROUND */
		scoreDom = new TextLabel("", 25, Color.BLACK, 4,
				Color.WHITE, newApp.typeface, 180 * scale);
		scoreDom.setAlign(Align.CENTER);

		// The list entry must be a br.com.garbetia.baixarpouinfinito.game2.GameState, or the cast throws.
		goalState = (br.com.garbetia.baixarpouinfinito.game2.GameState) newState.games.get(15);
		goal = new Sprite(null);
		winLabel = new TextLabel(App.getStringById(R.string.goal_win), 75, Color.GREEN, 10,
				Color.BLACK, newApp.typeface);
		winLabel.setAlign(Align.CENTER);
		// Must run after Avatar is created, because it derives pouGroundY from Avatar's height at
		// pouOffset.
		setGoal(newState.goals.selected);
		goalColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		goalColor.setColor(0x6600FF00);
		
		pouOffset = 0.3f;
		pouGravity = .5f * scale;
		ball = new Sprite(null);
		ball.enablePressEffect();
		// The ball sprite must exist first, since setBall re-centers it on its old center after
		// swapping the bitmap.
		setBall(newState.ballItem.value);
		ballSizeRatio = 0.5f;
		ballEdgeGap = 25 * scale;

		// Ball gravity uses density, while most other lengths here use scale.
		gravity = 0.5f * density;

		poolState = (br.com.garbetia.baixarpouinfinito.game2.GameState) newState.games.get(18);
		pool = new Sprite(null);
		poolFront = new Sprite(null);
		// Fills in scoreGap, pouGap, poolInset and the pool edges, which prepareThrow and relayout
		// both read.
		setPool(newState.poolCatalog.selected);
		poolPush = 0.1f * scale;
		scoreBack = new Sprite(Utils.loadImage("pools/score back.png"));
		scoreFront = new Sprite(Utils.loadImage("pools/score front.png"));
		scoreWidth = 100 * scale;
		poolPouScale = 0.27f;
		poolSwim = 2.5f * scale;
		poolBall = new Sprite(null);
		poolBall.enablePressEffect();
		// Keeps the floater's center when its bitmap changes size.
		setFloater(newState.floaters.selected);
		poolBallScale = 0.6f;

		// Only the height of the aim box is fixed; setSubState sets its half width per sub-page.
		hitHalfHeight = 50 * scale;
		tiredLabel = new TextLabel(
				newApp.getString(R.string.too_tired), 25, Color.BLACK, 4,
				Color.WHITE, newApp.typeface, 180 * scale);
		tiredLabel.setAlign(Align.CENTER);
		
		/* GARAGE */
		car = new CharacterSprite(newApp, newState);
		skateboard = new SpinnerSprite(1, newState.skateboardDeck.value, newState.skateboardWheels.value);
		vehicle = new Sprite(null);
		vehicleDom = new TextLabel("", 25, Color.BLACK, 4,
				Color.WHITE, newApp.typeface, 180 * scale);
		vehicleDom.setAlign(Align.CENTER);

		/* PET */
		pet = new PetData();
		walk = new Sprite(Utils.loadImage("outside/walk.png"));
		walkDom = new TextLabel(newApp.getString(R.string.walk_pet), 25, Color.BLACK, 4, Color.WHITE,
				newApp.typeface, 180 * scale);
		walkDom.setAlign(Align.CENTER);
		// Marks the state as outside before updating it, then has Avatar refresh from the updated
		// state.
		newState.isOutside = true;
		newState.update();
		pou.refresh();
		
		// Started as the constructor's last step, after every field above has been assigned.
		new Thread(new OutsideUpdateTask(this)).start();
	}

	/**
	 * Gets the section name.
	 *
	 * @param section the section
	 * @return the section name
	 */
	public static String getSectionName(int section) {
		// Values 1 to 5 map to localized titles; any other value returns this empty string, which
		// setSection then shows as the title.
		String sectionText = "";
		
		switch (section) {
		case 1:
			sectionText = App.getStringById(R.string.house);
			break;
		case 2:
			sectionText = App.getStringById(R.string.pet);
			break;
		case 3:
			sectionText = App.getStringById(R.string.garden);
			break;
		case 4:
			sectionText = App.getStringById(R.string.playground);
			break;
		case 5:
			sectionText = App.getStringById(R.string.garage);
			break;
		}
		
		return sectionText;
	}

	/**
	 * Draw section.
	 *
	 * @param section the section
	 * @param canvas the canvas
	 */
	private void drawSection(int section, Canvas canvas) {
		// Sections 4 and 5 go through drawSecondary, which handles their sub-page slides. Section
		// 1 draws the house panel, section 2 the pet, and section 3 the stems with the dirt drawn
		// over their base.
		switch (section) {
		case 1:
			panel.draw(canvas);
			break;
		case 3:
			for (FlowerStem flower: flowers) {
				flower.draw(canvas);
			}
			dirt.draw(canvas);
			break;
		case 4:
			drawSecondary(canvas);
			break;
		case 5:
			drawSecondary(canvas);
			break;
		case 2:
			pet.draw(canvas);
			break;
		}
	}
	
	/** Draws the phone and shop buttons. */
	private void drawHud(Canvas canvas) {
		phone.draw(canvas);
		phoneDom.draw(canvas);
		shopDom.draw(canvas);
		shop.draw(canvas);
	}
	
	/** Resets the playground for a new throw. */
	private void prepareThrow(boolean cleanState) {
		// A too-tired Avatar idles, and drawScene shows the door and the tired label instead of the
		// ball.
		if (state.tooTired) {
			// set to idle state
			pouActive = false;
			// Targets only; approachX and approachY glide Avatar to the idle spot on later frames.
			placePouAtIdleSpot();
		} else {
			pouActive = true;
			// Sub-page 1 is the goal game; anything else is treated as the pool.
			if (subSection == 1) {
				pou.targetScale = pouOffset;
				pou.speedY = 0;
				// After a shot cleanState is false, so Avatar stays where he ended up horizontally.
				if (cleanState) {
					pou.targetX = centerX;
				}
				pou.targetY = pouGroundY;

				pou.speedX = 0;
				// The ball starts centered horizontally, with its center on throwFloorY.
				ball.targetX = centerX - ball.halfWidth;
				ball.targetY = throwFloorY - ball.halfHeight;
				ball.speedY = ball.speedX = 0;
				ball.spinSpeed = ball.angle = ball.accelY = ball.accelX = 0;
				ball.scaleY = ball.scaleX = 1;

				// The current streak, which the result check resets to 0 on any miss, sets both
				// the bar width and the bar speed below.
				int goalLevel = goalState.score.get();
				scoreDom.setText(App.getStringById(R.string.goals_score) + ": " + goalLevel);
				
				float goalBarWidth;
				// Unscaled bar width by streak: 0–9 gives 100, 10–19 gives 90, 20–29 gives 80,
				// 30–39 gives 100 again, and 40 or more gives 90.
				if (goalLevel < 10) {
					goalBarWidth = 100;
				} else if (goalLevel < 20) {
					goalBarWidth = 90;
				} else if (goalLevel < 30) {
					goalBarWidth = 80;
				} else if (goalLevel < 40) {
					goalBarWidth = 100;
				} else {
					goalBarWidth = 90;
				}
				goalBarWidth *= scale;
				// Picks a random left edge so the whole span fits inside goalLeft to goalRight.
				// For example, an inner width of 300 and a bar of 100 puts goalBarLeft between
				// goalLeft and goalLeft + 200.
				goalBarLeft = (float) (goalLeft + Math.random()
						* (goalRight - goalLeft - goalBarWidth));
				goalBarRight = goalBarLeft + goalBarWidth;
				// Bar speed steps: under 5 still, 5–9 speed 1, 10–14 still, 15–19 speed 1, 20–24
				// still, 25–29 speed 1, 30–39 speed 2, and 40 or more speed 3. The speed is then
				// scaled and given a random direction.
				if (goalLevel < 5) {
					goalBarYSpeed = 0;
				} else if (goalLevel < 10) {
					goalBarYSpeed = 1;
				} else if (goalLevel < 15) {
					goalBarYSpeed = 0;
				} else if (goalLevel < 20) {
					goalBarYSpeed = 1;
				} else if (goalLevel < 25) {
					goalBarYSpeed = 0;
				} else if (goalLevel < 30) {
					goalBarYSpeed = 1;
				} else if (goalLevel < 40) {
					goalBarYSpeed = 2;
				} else {
					goalBarYSpeed = 3;
				}
				goalBarYSpeed *= scale;
				if (Math.random() < .5) {
					goalBarYSpeed = -goalBarYSpeed;
				}
			} else {
				pou.targetScale = poolPouScale;
				pou.speedY = 0;
				// Avatar starts on the left or right rim of the pool at random.
				pou.targetX = centerX
						+ ((Math.random() < 0.5) ? +1 : -1)
						* (pool.halfWidth - poolInset);
				// His bottom ends up pouGap above the pool's lower edge, measured at the pool
				// scale.
				pou.targetY = poolTopY - pouGap - pou.getHeight(poolPouScale);
				pou.speedX = 0;
				poolBall.targetX = centerX - poolBall.halfWidth;
				poolBall.targetY = poolFloorY - poolBall.halfHeight;
				poolBall.speedY = poolBall.speedX = 0;
				poolBall.spinSpeed = poolBall.angle = poolBall.accelY = poolBall.accelX = 0;
				poolBall.scaleY = poolBall.scaleX = 1;

				// The pool streak sets the board's speed; the board's start x is random within its
				// track.
				int poolLevel = poolState.score.get();
				scoreDom.setText(App.getStringById(R.string.score) + ": " + poolLevel);
				// Random left edge such that the board, scoreWidth wide, stays between scoreLeft
				// and scoreRight.
				scoreBack.x = scoreLeft
						+ (float) Math.random() * (scoreRight - scoreLeft - scoreWidth);
				// Raises the board scoreGap above the pool's lower edge; scoreFront is stacked on
				// the same spot so the two layers can sandwich Avatar when drawn.
				scoreBack.y = poolTopY - scoreGap - scoreBack.halfHeight;
				scoreFront.x = scoreBack.x;
				scoreFront.y = scoreBack.y;
				// The speed grows as level / 6 up to level 49 (12 gives 2, and 49 gives about
				// 8.17), then is fixed at 8.33, before scaling and a random sign.
				if (poolLevel < 50) {
					scoreSpeed = poolLevel / 6.0f;
				} else {
					scoreSpeed = 8.33f;
				}
				scoreSpeed *= scale;
				if (Math.random() < .5) {
					scoreSpeed = -scoreSpeed;
				}
			}
		}
		// These flags are reset even when Avatar is too tired.
		released = false;
		launched = false;
		aiming = false;
		landedInPool = false;
		landedOnGoal = false;
		bounced = false;
		fellShort = false;
		// updateFrame stays in the aiming branch with throwPending set until returnTime passes,
		// and only then allows a new aim.
		throwPending = true;
		afterPoolBounce = false;
		bounceOffPool = false;
		pou.lookAt(0, 0);
	}
	
	/** Sends Avatar to where the ball is expected to come down, avoiding the goal bar. */
	private void moveTargetTo(boolean resetEnergy, float x, float y) {
		// Frames until the ball reaches the aimed height at its current vertical speed. For
		// example, y 600, pouPeakY 300 and speedY -10 give 30 frames; with x 200 and speedX 4, the
		// predicted x is 320.
		double floatDur = Math.abs((y - pouPeakY) / ball.speedY);
		float newX = (float) (x + ball.speedX * floatDur);
		// Avatar must not stand under the bar span. He goes right of it by up to a third of the goal
		// width, or left by up to a full goal width, and is then clamped to the goal.
		if (newX >= goalBarLeft && newX <= goalBarRight) {
			if (pou.x < goalBarRight) {
				newX = goalBarRight + (float) Math.random() * goal.width / 3.0f;
			} else {
				newX = goalBarLeft - (float) Math.random() * goal.width;
			}
		}
		// Clamped to the goal sprite's full horizontal extent, not to the inset edges.
		pou.targetX = Math.max(goal.x, Math.min(newX, goal.x + goal.width));
		// Horizontal speed proportional to the distance, in unscaled units, so approachX closes it
		// over a few frames.
		pou.speedX = .6f * (pou.targetX - pou.x) / scale;
		if (resetEnergy) {
			// Only on the first call of a throw. Taking the larger of pouPeakY and goalTop caps
			// the jump at goalTop; for example, peak 300, ground 500 and 30 frames give speedY 2 ×
			// -200 / 30 ≈ -13.3.
			pou.speedY = (float) (2 * (Math.max(pouPeakY, goalTop) - pouGroundY) / floatDur);
		}
		app.musicPlayer.playSound((Math.random() < .5) ? SoundIds.JUMP_1 : SoundIds.JUMP_2);
	}
	
	/** Plays the ball bounce sound at most every 0.4 seconds. */
	private void playSoundThrottled(double gameTime) {
		// With a 0.4 second gap, bounces that come quickly after one another make a single sound.
		if (gameTime > nextBounceTime) {
			nextBounceTime = gameTime + 0.4;
			app.musicPlayer.playSound(bounceSound, bounceVolume);
		}
	}

	/** Validates and stores the sub section of the playground or garage. */
	private void setSubState(int newValue) {
		// Sub-page values are normalized per section; for sections other than 4 and 5, newValue is
		// stored as given.
		switch (section) {
		case 4:
			// In the playground, 0 (the value other sections pass) selects the goal game, and any
			// value other than 1 selects the pool. The pool gets a wider aim box.
			if (newValue == 0)
				newValue = 1;
			if (newValue == 1)
				hitHalfWidth = 50 * scale;
			else {
				if (newValue != 2) {
					newValue = 2;
				}
				hitHalfWidth = 80 * scale;
			}
			// Remembered in app.listPageSize, so showNextSection and showPrevSection reopen the
			// last playground sub-page.
			app.listPageSize = newValue;
			break;
		case 5:
			// In the garage, 0 selects the car and any value other than 3 selects the skateboard;
			// app.gridSize remembers the choice the same way.
			if (newValue == 0)
				newValue = 3;
			if (newValue != 3 && newValue != 4)
				newValue = 4;
			app.gridSize = newValue;
			break;
		}
		subSection = newValue;
	}

	/**
	 * Draw sub section.
	 *
	 * @param subSection the sub section
	 * @param canvas the canvas
	 */
	private void drawSubSection(int subSection, Canvas canvas) {
		switch (subSection) {
		case 1:
			// The green bar overlay shows only before the ball is released and while Avatar can
			// play.
			goal.draw(canvas);
			if (pouActive && !released) {
				canvas.drawRect(goalBarLeft, goalTop, goalBarRight,
						goalBottom, goalColor);
			}
			break;
		case 2:
			pool.draw(canvas);
			// The pool front and score board are drawn here only while a page slides, so they move
			// with the translated canvas. Otherwise drawScene draws them itself, layered around
			// Avatar.
			if (sliding || subSliding) {
				poolFront.draw(canvas);
				if (pouActive) {
					scoreBack.draw(canvas);
					scoreFront.draw(canvas);
				}
			}
			break;
		case 3:
			pet.draw(canvas);
			car.draw(canvas);
			break;
		case 4:
			skateboard.draw(canvas);
			break;
		}
	}

	/**
	 * Draws the current section, or both sections while sliding between them.
	 *
	 * @param canvas the canvas
	 */
	private void drawPou(Canvas canvas) {
		// The canvas is shifted by slideX - screenWidth, so slideFromSection sits one screen left
		// of slideToSection. With slideX at screenWidth the old section fills the screen, and at 0
		// the new one does.
		if (sliding) {
			canvas.save();
			canvas.translate(slideX - screenWidth, 0);
			drawSection(slideFromSection, canvas);
			canvas.translate(screenWidth, 0);
			drawSection(slideToSection, canvas);
			canvas.restore();
		} else {
			drawSection(section, canvas);
		}
	}

	/**
	 * Draws the current sub section, or both sub sections while sliding between them.
	 *
	 * @param canvas the canvas
	 */
	private void drawSecondary(Canvas canvas) {
		// Same layout as drawPou, using slideOffset and the sub-page pair, so sub-pages slide
		// inside the section's own shift.
		if (subSliding) {
			canvas.save();
			canvas.translate(slideOffset - screenWidth, 0);
			drawSubSection(prevSection, canvas);
			canvas.translate(screenWidth, 0);
			drawSubSection(nextSection, canvas);
			canvas.restore();
		} else {
			drawSubSection(subSection, canvas);
		}
	}

	/**
	 * Predicts where the floater comes down and sends Avatar to the score board.
	 *
	 * @param x the x
	 * @param y the y
	 */
	private void bounceOffBoard(float x, float y) {
		// Frames until the floater reaches the pool surface; the board's position is then
		// predicted that many frames ahead.
		double floatDur = Math.abs((y - poolSurfaceY) / poolBall.speedY);
		float scoreLeft2 = (float) (scoreBack.x + scoreSpeed * floatDur);
		// Reflects the predicted board once off each track end. For example, scoreLeft 100, board
		// at 120, speed -10 and 5 frames give 70, which reflects to 130.
		if (scoreLeft2 < this.scoreLeft) {
			scoreLeft2 = scoreLeft + this.scoreLeft - scoreLeft2;
		} else if (scoreLeft2 + scoreWidth > scoreRight) {
			scoreLeft2 = scoreRight - scoreWidth - (scoreLeft2 + scoreWidth - scoreRight);
		}
		float ballX2 = (float) (x + (floatDur * poolBall.speedX));
		// The floater lands on the board only if its predicted x falls within the board's
		// predicted span.
		if (ballX2 < scoreLeft2 || ballX2 > scoreLeft2 + scoreWidth) {
			caughtInBar = false;
			poolPouY = poolLandY;
		} else {
			caughtInBar = true;
			// On a catch, Avatar lands one body height higher, on top of the board rather than in
			// the water.
			poolPouY = poolLandY - pou.getHeight(poolPouScale);
		}
		pou.targetX = scoreLeft2 + scoreWidth / 2;
		// Jump speed grows with the horizontal gap: 200 pixels gives -0.7 × 200 / 10 = -14.
		pou.speedY = -.7f * Math.abs(pou.targetX - pou.x) / 10;
		// On a catch, speedX is not set here, so it keeps the value prepareThrow left (0).
		if (!caughtInBar) {
			pou.speedX = .6f * (pou.targetX - pou.x) / scale;
		}
		afterPoolBounce = true;
		app.musicPlayer.playSound((Math.random() < .5) ? SoundIds.JUMP_1 : SoundIds.JUMP_2);
	}

	/**
	 * Updates sky and ground colors for the time of day.
	 */
	private void updateSkyAndGroundColors() {
		// Brightness a is derived from the local time in minutes since midnight.
		Calendar now = Calendar.getInstance();
		int nowHour = now.get(Calendar.HOUR_OF_DAY);
		int nowMinute = now.get(Calendar.MINUTE) + 60 * nowHour;
		float a = 1; // 0 - 1

		final int MORNING = (60 * 5) + 0;
		final int NIGHT = (60 * 22) + 0;
		final int DAWN = (60 * 8) + 0;
		final int DUSK = (60 * 19) + 0;
		final float MIN_BRIGHTNESS = 0.2f;
		// Times from 05:00 up to 22:00, both ends excluded, count as day; the rest is night at
		// minimum brightness.
		if (nowMinute > MORNING && nowMinute < NIGHT) { // day
			if (nowMinute < DAWN) { // sunrise
				// Ramps linearly from 0.2 at 05:00 to 1 at 08:00; for example, 06:30 (390) gives
				// percent (480 - 390) / 180 = 0.5 and a = 0.2 + 0.5 × 0.8 = 0.6.
				float sunrisePercent = ((float) DAWN - nowMinute) / (DAWN - MORNING);
				a = (MIN_BRIGHTNESS + ((1 - sunrisePercent) * (1 - MIN_BRIGHTNESS)));
			} else if (nowMinute > DUSK) { // sunset
				// Ramps down from 1 at 19:00 to 0.2 at 22:00; 20:30 (1230) gives 90 × 0.8 / 180 +
				// 0.2 = 0.6.
				a = (NIGHT - (float) nowMinute) * (1 - MIN_BRIGHTNESS) / (NIGHT - DUSK) + MIN_BRIGHTNESS;
			} else { // full day
				a = 1;
			}
		} else { // night
			a = MIN_BRIGHTNESS;
		}
		// An exact match happens only in the night branch, because both ramps stay above the
		// minimum inside the day window.
		if (a == MIN_BRIGHTNESS) {
			if (stars != null)
				ceilingColor.setShader(new BitmapShader(stars, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		} else {
			final int aInt = (int) (a * 255);
			final float greenRate = 0.66f;
			// Blue equals aInt and green is 0.66 × aInt² / 255: full day gives green 168 and blue
			// 255, and a = 0.6 gives aInt 153, green 60 and blue 153.
			ceilingColor.setColor(Color.argb(255,
					0, (int) (greenRate * aInt / 255 * aInt), aInt));
			// Clears any night shader so the plain color shows.
			ceilingColor.setShader(null);
		}
		// Adds an opaque alpha byte to the scene's color value.
		final int color = 0xFF000000 + scene.color;
		floorColor.setColor(a != 1.0f ? Utils.scaleBrightness(color, a) : color);
		Bitmap sunset = scene.getImage(app);
		// Below full brightness, a darkened copy of the scene image is drawn; at full brightness,
		// the image itself.
		if (a != 1.0f)
			sky.setBitmap(Utils.scaleBitmapBrightness(sunset, a));
		else
			sky.setBitmap(sunset);
		groundTop = centerY + scene.getOffset() * scale;
		sky.setCenter(centerX, centerY);
		// The sun oval is invisible at full day and reaches alpha 204 at night brightness 0.2.
		sunColor.setAlpha((int) (255 * (1 - a)));
	}

	/**
	 * Places Avatar at its idle spot.
	 */
	private void placePouAtIdleSpot() {
		// Idle spot with Avatar's foot at 80% of the width and height; targets only, so he glides
		// there unless relayout snaps him.
		pou.targetScale = pouScale;
		pou.speedY = 0;
		pou.targetX = screenWidth * .8f;
		pou.targetY = screenHeight * .8f - pou.getHeight(pouScale);
		pou.speedX = 0;
	}

	/**
	 * Places the pet at its idle spot.
	 */
	private void placePetAtIdleSpot() {
		pet.setPosition(screenWidth * .35f, screenHeight * .76f);
		pet.setScale(1);
	}

	/**
	 * Places Avatar and the pet in the car.
	 */
	final void placeForVehicle() {
		// Targets Avatar to the car's anchor at a smaller scale and seats the pet at the car's
		// bound point.
		pou.targetScale = 0.3f;
		pou.speedY = 0;
		pou.targetX = car.getAnchorX();
		pou.targetY = car.getAnchorY();
		pou.speedX = 0;

		pet.placeAt(car.getBoundX(), car.getBoundY());
		pet.setScale(.5f);
	}

	/**
	 * Drops the next raindrop from under the cloud.
	 */
	private void spawnRaindrop() {
		// Reuses drops in a ring: with 60 drops, the 61st call restarts drop 0 under the cloud
		// even if it is still falling.
		Sprite rainDrop = rainDrops[nextRain++];
		if (nextRain == rainDrops.length)
			nextRain = 0;
		// Random x across the cloud's width, at the cloud's vertical center.
		rainDrop.setCenter((float) (cloud.x + Math.random() * cloud.width), cloud.getCenterY());
	}

	/** Slides to the next sub section. */
	private void showNextSub() {
		// Records the outgoing sub-page, toggles to the other one and prepares it, then starts a
		// slide from the right. A running section slide is stopped and snapped to its end
		// position.
		prevSection = subSection;
		switch (section) {
		case 4:
			setSubState(subSection == 1 ? 2 : 1);
			prepareThrow(true);
			break;
		case 5:
			setSubState(subSection == 3 ? 4 : 3);
			setupVehicle();
			break;
		}
		// Read after setSubState, since that may have changed subSection.
		nextSection = subSection;
		slideOffset = screenWidth;
		slidingOut = true;
		subSliding = true;
		if (sliding) {
			sliding = false;
			slideX = slideLeft ? 0 : screenWidth;
		}
	}

	/** Slides to the previous sub section. */
	private void showPrevSub() {
		// Mirror of showNextSub: the outgoing page becomes nextSection and the new page enters
		// from the left as slideOffset grows from 0.
		nextSection = subSection;
		switch (section) {
		case 4:
			setSubState(subSection == 1 ? 2 : 1);
			prepareThrow(true);
			break;
		case 5:
			setSubState(subSection == 3 ? 4 : 3);
			setupVehicle();
			break;
		}
		prevSection = subSection;
		slideOffset = 0;
		slidingOut = false;
		subSliding = true;
		if (sliding) {
			sliding = false;
			slideX = slideLeft ? 0 : screenWidth;
		}
	}

	/**
	 * Sets up the car or the skateboard in the garage.
	 */
	private void setupVehicle() {
		// Sub-page 3 seats Avatar and the pet in the car; any other value idles Avatar beside the
		// skateboard.
		final boolean isCar = (subSection == 3);
		if (isCar) {
			placeForVehicle();
			if (carBitmap == null) {
				carBitmap = Utils.loadImage("outside/drive.png");
			}
		} else {
			placePouAtIdleSpot();
			if (skateBitmap == null)
				skateBitmap = Utils.loadImage("outside/skate.png");
		}
		vehicle.setBitmap(isCar ? carBitmap : skateBitmap);
		// Bottom-centered, 30*scale above the screen bottom, with its label 10*scale above the
		// bottom.
		vehicle.setCenter(centerX, screenHeight - 30 * scale - vehicle.halfHeight);
		vehicleDom.setText(App.getStringById(isCar ? R.string.drive : R.string.skate));
		vehicleDom.setPosition(centerX, screenHeight - 10 * scale);
	}

	@Override
	protected void relayout() {
		// Recomputes every screen-dependent position, then re-places Avatar for the current
		// section; setters called before the first layout only set provisional positions.
		super.relayout();
		groundTop = centerY + scene.getOffset() * scale;
		sky.setCenter(centerX, centerY);
		panel.setPosition(centerX, .75f * screenHeight);
		sunRect.right = screenWidth;
		// The sun band runs from 45*scale above the house panel's position to 100*scale below that
		// top.
		sunRect.top = panel.positionY - 45 * scale;
		sunRect.bottom = sunRect.top + 100 * scale;
		dirt.setPosition(25 * scale, .73f * screenHeight);
		// Every stem's base is the dirt's vertical center, at the dirt's left edge.
		float stemBase = dirt.getCenterY();
		for (FlowerStem flower: flowers) {
			flower.placeAt(dirt.x, stemBase);
		}

		float topRowY = 85 * scale;
		float sideMargin = 15 * scale;
		cameraButton.setPosition(sideMargin, topRowY);
		// help mirrors the camera button, with the same margin from the right edge.
		help.setPosition(screenWidth - cameraButton.x - help.width, topRowY);
		back.setPosition(cameraButton.x + cameraButton.width + sideMargin, topRowY);
		forward.setPosition(help.x - sideMargin - forward.width, topRowY);
		// Centers the title between the right end of the back button and the left end of the
		// forward button.
		titleLabel.setPosition(back.x + back.width + (forward.x - (back.x + back.width))/2, 124 * scale);
		backNaked.setPosition(0, centerY);
		forwardNaked.setPosition(screenWidth - forwardNaked.width, backNaked.y);


		// Bottom row: labels sit on bottomRowY, and buttons end 20*scale above it.
		final float bottomRowY = screenHeight - 10 * scale, bottomRowPartOffset = 20 * scale;
		phone.setPosition(15 * scale, bottomRowY - bottomRowPartOffset - phone.height);
		phoneDom.setPosition(phone.x, bottomRowY);
		shop.setPosition(screenWidth - 15 * scale - shop.width, bottomRowY - bottomRowPartOffset - shop.height);
		shopDom.setPosition(screenWidth - 15 * scale, bottomRowY);
		door.setPosition(centerX - door.halfWidth, bottomRowY - bottomRowPartOffset - door.height);
		doorDom.setPosition(centerX, bottomRowY);
		cloudHomeX = centerX - cloud.halfWidth;
		cloudHomeY = bottomRowY - bottomRowPartOffset - cloud.height;
		cloud.setPosition(cloudHomeX, cloudHomeY);
		cloudDom.setPosition(centerX, bottomRowY);
		// Splits rain between the flowers and Avatar at 80% of the width minus 80% of his idle
		// height, near his idle spot.
		cloudSplitX = screenWidth * .8f - pou.getHeight(pouScale) * .8f;
		cloudMaxY = .6f * screenHeight;
		for (Sprite raindrop: rainDrops) {
			// Parks every drop at the bottom edge, where updateFrame and drawScene treat it as
			// idle.
			raindrop.y = screenHeight;
		}
		scoreDom.setPosition(centerX, screenHeight - 10 * scale);
		floorY = screenHeight - 80 * scale;
		goal.setPosition(centerX - goal.halfWidth, .7f * screenHeight - goal.height);
		goalBottom = goal.y + goal.height;
		// Places Avatar so that, at scale pouOffset, his foot is 10*scale below the goal's bottom.
		pouGroundY = goalBottom + 10 * scale - pou.getHeight(pouOffset);
		final float goalMargin = 16 * scale;
		// The 16*scale inset leaves out the goal's frame, which the result check treats as bounce
		// zones.
		goalLeft = goal.x + goalMargin;
		goalRight = goal.x + goal.width - goalMargin;
		goalTop = goal.y + goalMargin;
		winLabel.setPosition(centerX, goal.y - 10 * scale);
		throwFloorY = floorY;
		ball.setCenter(centerX, throwFloorY);
		// Same pool metrics as setPool, recomputed for the current screen size.
		pool.setCenter(centerX, .7f * screenHeight);
		poolTopY = pool.y + pool.height;
		poolLandY = poolTopY - scoreGap;
		scoreLeft = pool.x + 2 * poolInset;
		scoreRight = screenWidth - scoreLeft;
		poolFront.x = pool.x;
		poolFront.y = pool.y;
		poolFloorY = floorY;
		poolBall.setCenter(centerX, poolFloorY);
		tiredLabel.setPosition(centerX, screenHeight - 10 * scale);
		car.setPosition(centerX, .76f * screenHeight);
		skateboard.setPosition(.32f * screenWidth, car.positionY);
		placePetAtIdleSpot();
		walk.setCenter(centerX, bottomRowY - bottomRowPartOffset - walk.halfHeight);
		walkDom.setPosition(centerX, screenHeight - 10 * scale);
		
		// This runs after all positions above, since these place Avatar and the ball from them.
		if (section == 4) {
			prepareThrow(true);
		} else if (section == 5) {
			setupVehicle();
		} else {
			placePouAtIdleSpot();
		}
		
		// Applied only once, after the positions above exist; later relayouts keep the current
		// section.
		if (pendingSection != 0) {
			setSection(pendingSection, pendingSubSection);
			pendingSection = 0;
			// Snaps Avatar to the pending section's spot, so he doesn't glide there on first layout.
			pou.placeAtTarget();
			pou.applyTargetScale();
		}
	}

	@Override
	public void updateFrame(double gameTime) {
		super.updateFrame(gameTime);
		
		// nextRainTime starts at 0, so the first frame with a positive gameTime refreshes the sky,
		// and then every 60 seconds after that.
		if (gameTime > nextRainTime) {
			nextRainTime = gameTime + 60;
			updateSkyAndGroundColors();
		}
		
		if (sliding) { /* Update section page sliding */
			if (slideLeft) {
				// Eases by a fifth of the remaining distance each frame. On a 1000 pixel screen,
				// slideX becomes 800, 640 and so on, and falls below 1 after 31 frames, which ends
				// the slide.
				slideX = slideX - slideX/5;
				if ((int) slideX == 0) {
					sliding = false;
				}
			} else {
				slideX = slideX + (screenWidth - slideX)/5;
				// Ends once slideX is within 1 pixel of screenWidth, about 31 frames on a 1000
				// pixel screen.
				if ((int) (slideX+1) == screenWidth) {
					sliding = false;
				}
			}
		} else if (subSliding) { /* Update subsection page sliding */
			if (slidingOut) {
				slideOffset = slideOffset - slideOffset/5;
				if ((int) slideOffset == 0) {
					subSliding = false;
				}
			} else {
				slideOffset = slideOffset + (screenWidth - slideOffset)/5;
				if ((int) (slideOffset+1) == screenWidth) {
					subSliding = false;
				}
			}
		}
		
		// Avatar's animation and blinking update in every section; movement depends on the section
		// below.
		pou.update(gameTime);
		pou.updateFace();
		pou.updateBlink();
		switch (section) {
		case 1:
			pou.approachX();
			pou.approachY();
			break;
		case 3:
			pou.approachX();
			pou.approachY();
			for (FlowerStem flower: flowers) {
				flower.update(gameTime);
			}

			/* CLOUD */
			cloud.setVisible(state.pouDirty || state.flowersThirsty);

			cloud.update(gameTime);
			cloud.move();
			for (int i = 0; i < rainDrops.length; ++i) {
				Sprite rainDrop = rainDrops[i];
				// Only drops above the bottom edge fall; parked ones stay idle.
				if (rainDrop.y < screenHeight) {
					rainDrop.move();
				}
			}
			break;
		case 2:
			pou.approachX();
			pou.approachY();
			pet.update(gameTime);
			break;
		case 4:
			if (subSection == 1) {
				// Waiting phase: Avatar glides to his spot, and the ball settles into its start
				// position through move, spin and animate.
				if (aiming || throwPending) {
					pou.approachX();
					pou.approachY();
					ball.move();
					ball.spin();
					ball.animate();
					// The bar moves only while Avatar can play and the bar has a speed, reversing
					// at either inner edge.
					if (pouActive && goalBarYSpeed != 0) {
						goalBarLeft += goalBarYSpeed;
						goalBarRight += goalBarYSpeed;
						if (goalBarLeft <= goalLeft) {
							goalBarYSpeed = Math.abs(goalBarYSpeed);
						} else if (goalBarRight >= goalRight) {
							goalBarYSpeed = -Math.abs(goalBarYSpeed);
						}
					}
					// Aiming becomes possible returnTime after the previous throw was reset.
					if (throwPending && gameTime > returnTime) {
						aiming = true;
						throwPending = false;
					}
				} else if (launched) {
					// Energy is consumed on every frame of a launched throw.
					state.consumeEnergy();
					float ballX, ballY;
					pou.approachX();
					// After his jump, pou.fall handles the motion; once speedY is back to 0,
					// approachY takes over.
					if (pou.speedY == 0) {
						pou.approachY();
					} else {
						pou.fall();
					}
					if (ball.speedX != 0 || ball.speedY != 0) {
						ball.move();
					}
					ballX = ball.getCenterX();
					ballY = ball.getCenterY();
					if (ball.spinSpeed != 0) {
						ball.spin();
					}
					// Avatar falls under pouGravity while above his ground line, and stops there.
					if (pou.y < pouGroundY) {
						pou.speedY += pouGravity;
					} else if (pou.speedY != 0) {
						pou.speedY = 0;
					}
					if (!released) { // ball still flying towards the goal
						// Before the result, Avatar follows the ball with his eyes.
						pou.lookAt(ballX, ballY);
						// Shrinks the ball as it rises: scale is 1 at throwFloorY and 0.5 at
						// pouPeakY, so halfway up gives 0.75.
						if (ballY > pouPeakY) {
							float scale2 = .5f * (ballY - pouPeakY) / (throwFloorY - pouPeakY)
									+ 0.5f;
							ball.setScale(scale2, scale2);
						}
						// stopTime, releaseLockTime and nextHitTime are set from
						// SystemClock.elapsedRealtime() in seconds and compared with gameTime
						// here, so both must share that base. Pushing nextHitTime 999 s ahead
						// makes Avatar jump only once per throw.
						if (gameTime > nextHitTime) {
							nextHitTime = gameTime + 999;
							moveTargetTo(true, ballX, ballY);
						}
						if (goalBarYSpeed != 0) {
							goalBarLeft += goalBarYSpeed;
							goalBarRight += goalBarYSpeed;
							if (goalBarLeft <= goalLeft) {
								goalBarYSpeed = Math.abs(goalBarYSpeed);
							} else if (goalBarRight >= goalRight) {
								goalBarYSpeed = -Math.abs(goalBarYSpeed);
							}
						}
						
						// The flight ends when the ball rises past pouPeakY or one second after
						// launch.
						if (ballY < pouPeakY || gameTime > stopTime) {
							ball.accelY = ball.accelX = 0;
							/* Check to see result of shot */
							if (ballX > goal.x + goal.width) {
								fellShort = true;
							} else if (ballX > goalRight) {
								bounced = true;
							} else if (ballX > goalLeft) {
								// In the inner area, below goalBottom counts as short, the band
								// between goalTop and goalBottom scores if inside the bar span and
								// otherwise bounces, the top frame bounces, and above the goal
								// counts as short.
								if (ballY > goalBottom) {
									fellShort = true;
								} else if (ballY > goalTop) {
									if (ballX >= goalBarLeft && ballX <= goalBarRight) {
										landedOnGoal = true;
										goalState.score.increment();
										goalState.totalScore.increment();
										state.stats.scores.increment();
										spawnCoin(ballX, ballY);
										refreshBalance();
										int newScore = goalState.score.get();
										// A new best score also sets the record badge, unlocks an
										// achievement and marks the state changed.
										if (newScore > goalState.bestScore.get()) {
											goalState.bestScore.set(newScore);
											goalState.recordBadge.set(218);
											state.achievements.unlock(630, this);
											state.changed = true;
										}
										scoreDom.setText(App.getStringById(R.string.goals_score) + ": "
												+ newScore);
										pou.cheer();
										app.musicPlayer.playSound(SoundIds.COIN);
										// The running streak is submitted on every goal, not only
										// on a new best.
										app.session.leaderboard.submitScore(goalState, newScore);
									} else {
										bounced = true;
										// if the ball is far from Avatar, Avatar tries to intercept it
										if (ball.distanceTo(pou.x, pou.y) > pou.getHeight(pouOffset)) {
											moveTargetTo(false, ballX, ballY);
											// Sends the ball away from Avatar's side at twice its
											// horizontal speed.
											ball.speedX = (pou.x > ballX ? -1 : 1) * 2
													* Math.abs(ball.speedX);
										}
									}
								} else if (ballY > goal.y) {
									bounced = true;
								} else {
									fellShort = true;
								}
							} else if (ballX > goal.x) {
								bounced = true;
							} else {
								fellShort = true;
							}

							// Each outcome gets a settle scale and a line to bounce on: a scored
							// ball drops inside the net, a bounced ball comes back toward the
							// viewer below the goal, and a short one rests mid-goal.
							if (landedOnGoal) {
								ball.scaleY = ball.scaleX = .5f;
								ballTargetY = goalBottom - (25 * density);
								ball.speedY *= scale / density;
							} else if (bounced) {
								ball.scaleY = ball.scaleX = .6f;
								ballTargetY = goalBottom + (50 * density);
								ball.speedY = -ball.speedY;
							} else if (fellShort) {
								ball.scaleY = ball.scaleX = .4f;
								ballTargetY = goal.y + goal.halfHeight;
							}
							// Raises the bounce line by half the ball's height, with ballSizeRatio
							// 0.5.
							ballTargetY -= ball.height * ballSizeRatio;
							if (!landedOnGoal) {
								// Any miss resets the streak to 0, which also resets the bar width
								// and speed on the next throw.
								goalState.score.set(0);
							}
							released = true;
							// The settle phase lasts one second before the next throw is prepared.
							stopTime = gameTime + 1;
						}
					} else {
						ball.animate();
						// After the result, the ball falls under gravity with 1% drag per frame.
						ball.speedY += gravity;
						ball.slowDown(0.99f);
						// Bounces off ballTargetY only while falling faster than one gravity step,
						// so slow resting motion doesn't retrigger the bounce or its sound.
						if (ball.y > ballTargetY && ball.speedY > gravity) {
							ball.speedY = -Math.abs(ball.speedY);
							playSoundThrottled(gameTime);
						}
						if (landedOnGoal) {
							// A scored ball is kept inside the net, ballEdgeGap from each side and
							// from the top.
							if (ballX + ballEdgeGap > goalRight) {
								ball.speedX = -Math.abs(ball.speedX);
								playSoundThrottled(gameTime);
							} else if (ballX - ballEdgeGap < goalLeft) {
								ball.speedX = Math.abs(ball.speedX);
								playSoundThrottled(gameTime);
							}
							if (ballY - ballEdgeGap < goalTop) {
								ball.speedY = Math.abs(ball.speedY);
								playSoundThrottled(gameTime);
							}
						}
						if (gameTime > stopTime) {
							// false keeps Avatar's current x; the new aim opens 0.3 seconds later.
							prepareThrow(false);
							returnTime = gameTime + 0.3;
							showArrows = true;
						}
					}
				}
			} else { // pool
				if (aiming || throwPending) {
					pou.approachX();
					pou.approachY();
					poolBall.move();
					poolBall.spin();
					poolBall.animate();
					// The board moves and Avatar watches it only while he can play.
					if (pouActive) {
						if (scoreSpeed != 0) {
							scoreBack.x += scoreSpeed;
							scoreFront.x = scoreBack.x;
							if (scoreBack.x <= scoreLeft) {
								scoreSpeed = Math.abs(scoreSpeed);
							} else if (scoreBack.x + scoreWidth >= scoreRight) {
								scoreSpeed = -Math.abs(scoreSpeed);
							}
						}
						pou.lookAt(scoreBack.getCenterX(), scoreBack.getCenterY());
					}
					if (throwPending && gameTime > returnTime) {
						aiming = true;
						throwPending = false;
					}
				} else if (launched) {
					float ballX, ballY;
					state.consumeEnergy();
					pou.approachX();
					if (pou.speedY == 0) {
						pou.approachY();
					} else {
						pou.fall();
					}
					if (poolBall.speedX != 0 || poolBall.speedY != 0) {
						poolBall.move();
					}
					ballX = poolBall.getCenterX();
					ballY = poolBall.getCenterY();
					if (!released) { // floater still flying
						// Floater scale runs from 1 at poolFloorY to 0.5 at the pool surface.
						if (ballY > poolSurfaceY) {
							float scale2 = .5f * (ballY - poolSurfaceY)
									/ (poolFloorY - poolSurfaceY) + 0.5f;
							poolBall.setScale(scale2, scale2);
						}
						// The first check is due 0.15 seconds after launch, when Avatar jumps
						// toward where the board will be.
						if (gameTime > nextHitTime) {
							nextHitTime = gameTime + 999;
							bounceOffBoard(ballX, ballY);
						}
						if (scoreSpeed != 0) {
							scoreBack.x += scoreSpeed;
							scoreFront.x = scoreBack.x;
							if (scoreBack.x <= scoreLeft) {
								scoreSpeed = Math.abs(scoreSpeed);
							} else if (scoreBack.x + scoreWidth >= scoreRight) {
								scoreSpeed = -Math.abs(scoreSpeed);
							}
						}
						// The flight ends when the floater rises past the surface line or one
						// second after launch.
						if (ballY < poolSurfaceY || gameTime > stopTime) {
							poolBall.accelY = poolBall.accelX = 0;
							/* Check to see result of shot */
							if (ballX > scoreRight) {
								fellShort = true;
							} else if (ballX > scoreLeft) {
								if (caughtInBar) {
									landedInPool = true;
									poolState.score.increment();
									poolState.totalScore.increment();
									state.stats.scores.increment();
									spawnCoin(ballX, ballY);
									refreshBalance();
									int newScore = poolState.score.get();
									if (newScore > poolState.bestScore.get()) {
										poolState.bestScore.set(newScore);
										poolState.recordBadge.set(218);
										state.achievements.unlock(660, this);
										state.changed = true;
									}
									scoreDom.setText(App.getStringById(R.string.score) + ": " + newScore);
									app.musicPlayer.playSound(SoundIds.COIN);
									app.session.leaderboard.submitScore(poolState, newScore);
								} else {
									// This flag is reused in the pool to mean the floater landed
									// in the water off the board.
									landedOnGoal = true;
								}
							} else {
								fellShort = true;
							}
							if (landedInPool) {
								poolBall.scaleX = poolBall.scaleY = poolBallScale;
								// Landed floaters sit 2*scale below the landing line and stop,
								// then bob from there.
								poolBall.setCenter(ballX, poolLandY + 2 * scale);
								poolBall.speedY = poolBall.speedX = 0;
							} else if (landedOnGoal) {
								poolBall.scaleX = poolBall.scaleY = poolBallScale;
								poolBall.setCenter(ballX, poolLandY + 2 * scale);
								poolBall.speedY = poolBall.speedX = 0;
							} else if (fellShort) {
								poolBall.scaleX = poolBall.scaleY = poolBallScale - 0.05f;
								// A short floater glides on toward a point 5 horizontal and 3
								// vertical steps ahead of where it stopped.
								poolBall.targetX = (poolBall.x + 5 * poolBall.speedX);
								poolBall.targetY = (poolBall.y + 3 * poolBall.speedY);
								poolBall.speedY = poolBall.speedX = 0;
							}
							if (!landedInPool) {
								poolState.score.set(0);
							}
							released = true;
							// The pool settle phase lasts 1.2 seconds.
							stopTime = gameTime + 1.2;
						}
					} else {
						poolBall.animate();
						// Pushes the floater toward poolSurfaceY from either side, so it bobs
						// around the surface.
						if (landedInPool || landedOnGoal) {
							if (ballY < poolSurfaceY) {
								poolBall.speedY += poolPush;
							} else {
								poolBall.speedY -= poolPush;
							}
						}
						poolBall.move();
						if (gameTime > stopTime) {
							prepareThrow(false);
							returnTime = gameTime + 0.3;
							showArrows = true;
						}
					}
					// After his jump Avatar falls with poolSwim acceleration until he reaches
					// poolPouY, then lands once.
					if (afterPoolBounce) {
						if (pou.y < poolPouY) {
							pou.speedY += poolSwim;
							pou.lookAt(scoreBack.getCenterX(), scoreBack.getCenterY());
						} else {
							// On the board, Avatar rides the bobbing floater's offset from the
							// surface. Otherwise he splashes in at water level.
							if (caughtInBar) {
								// On the board, after release he follows the floater's offset from
								// the surface; before release he sits 2*scale below poolPouY.
								pou.y = poolPouY
										 + (released ? ballY - poolSurfaceY : 2 * scale);
								pou.speedY = released ? poolBall.speedY : 0;
								pou.cheer();
							} else {
								pou.y = poolPouY + 2 * scale;
								pou.speedY = 0;
								app.musicPlayer.playSound((Math.random() < .5)
										? SoundIds.SPLASH_1 : SoundIds.SPLASH_2);
							}
							pou.speedX = 0;
							pou.lookAt(0, 0);
							afterPoolBounce = false;
							bounceOffPool = true;
						}
					} else if (bounceOffPool) {
						if (pou.y < poolPouY) {
							pou.speedY += poolPush;
						} else {
							pou.speedY -= poolPush;
						}
					}
				}
			}
			break;
		case 5:
			pou.approachX();
			pou.approachY();
			// Only the car sub-page updates the pet.
			if (subSection == 3) {
				pet.update(gameTime);
			}
			break;
		}
	}
	
	/**
	 * Switches to a section and sub section.
	 * 
	 * @param newSection the new section
	 * @param newSubSection the new sub section
	 */
	public void setSection(int newSection, int newSubSection) {
		// Does nothing when both values are unchanged.
		if (newSection != section || newSubSection != subSection) {
			section = newSection;
			pou.lookAt(0, 0);
			pet.lookAt(0, 0);
			// Must follow the section assignment, because setSubState normalizes by the new
			// section.
			setSubState(newSubSection);
			switch (newSection) {
			case 3:
				placePouAtIdleSpot();
				// Sub-page arrows show only in the playground and garage, the sections with two
				// pages.
				showArrows = false;
				break;
			case 5:
				setupVehicle();
				showArrows = true;
				break;
			case 4:
				prepareThrow(true);
				showArrows = true;
				break;
			case 2:
				placePouAtIdleSpot();
				placePetAtIdleSpot();
				showArrows = false;
				break;
			case 1:
				placePouAtIdleSpot();
				showArrows = false;
				break;
			}
			titleLabel.setText(getSectionName(newSection));
		}
	}

	@Override
	public void drawScene(Canvas canvas, float timeFraction) {
		// The upper band uses ceilingColor, a plain color or the star shader, and the ground band
		// uses floorColor; the sky image and the sun are drawn over them.
		canvas.drawRect(0, 0, screenWidth, groundTop, ceilingColor);
		canvas.drawRect(0, groundTop, screenWidth, screenHeight, floorColor);
		sky.draw(canvas);
		canvas.drawOval(sunRect, sunColor);
		
		switch (section) {
		case 1: 
			drawPou(canvas);
			pou.draw(canvas);
			drawHud(canvas);
			door.draw(canvas);
			doorDom.draw(canvas);
			break;
		case 2:
			drawPou(canvas);
			pou.draw(canvas);
			walk.draw(canvas);
			walkDom.draw(canvas);
			drawHud(canvas);
			break;
		case 3:
			drawPou(canvas);
			pou.draw(canvas);
			drawHud(canvas);
			for (int i = 0; i < rainDrops.length; ++i) {
				Sprite rainDrop = rainDrops[i];
				if (rainDrop.y < screenHeight) {
					rainDrop.drawMoving(canvas, timeFraction);
				}
			}
			
			cloud.draw(canvas);
			cloudDom.draw(canvas);
			break;
		case 4:
			if (subSection == 1) {
				// While waiting, a tired Avatar gets the door and the tired label in place of the
				// ball and score.
				if (aiming || throwPending) {
					drawPou(canvas);
					pou.draw(canvas);
					if (pouActive) {
						ball.drawMoving(canvas, timeFraction);
						scoreDom.draw(canvas);
					} else {
						door.draw(canvas);
						tiredLabel.draw(canvas);
					}
				} else if (released && !bounced) {
					// A scored ball is drawn after the goal, so it shows in the net with the win
					// label.
					if (landedOnGoal) {
						drawPou(canvas);
						winLabel.draw(canvas);
						ball.drawMoving(canvas, timeFraction);
						scoreDom.draw(canvas);
						pou.draw(canvas);
					} else { // ball behind the goal
						ball.drawMoving(canvas, timeFraction);
						scoreDom.draw(canvas);
						drawPou(canvas);
						pou.draw(canvas);
					}
				} else {
					drawPou(canvas);
					pou.draw(canvas);
					ball.drawMoving(canvas, timeFraction);
					scoreDom.draw(canvas);
				}
			} else {
				// While a section or sub-page slides, drawSubSection has already drawn the pool
				// front and board inside the shifted canvas.
				boolean subSliding2 = sliding || subSliding;
				if (aiming || throwPending) {
					drawPou(canvas);
					// Skipped while a page slides because drawSubSection has already drawn these
					// layers inside the sliding canvas. Drawing poolFront after the section and
					// before Avatar would hide Avatar in the water.
					if (!subSliding2) {
						poolFront.draw(canvas);
					}
					if (pouActive) {
						if (!subSliding2) {
							scoreBack.draw(canvas);
							scoreFront.draw(canvas);
						}
						poolBall.drawMoving(canvas, timeFraction);
						scoreDom.draw(canvas);
					} else { // tired
						door.draw(canvas);
						tiredLabel.draw(canvas);
					}
					pou.draw(canvas);
				} else if (landedInPool) {
					drawPou(canvas);
					if (!subSliding2) {
						poolFront.draw(canvas);
					}
					poolBall.drawMoving(canvas, timeFraction);
					scoreDom.draw(canvas);
					pou.draw(canvas);
				} else {
					drawPou(canvas);
					// Before landing, Avatar is drawn between the board's back and front layers,
					// with the pool front over him.
					if (!bounceOffPool) {
						if (!subSliding2) {
							scoreBack.draw(canvas);
						}
						pou.draw(canvas);
						if (!subSliding2) {
							poolFront.draw(canvas);
							scoreFront.draw(canvas);
						}
					} else {
						pou.draw(canvas);
						if (!subSliding2) {
							poolFront.draw(canvas);
						}
					}
					poolBall.drawMoving(canvas, timeFraction);
					scoreDom.draw(canvas);
				}
			}
			drawHud(canvas);
			break;
		case 5:
			// In the car, Avatar is drawn before the section so the car and pet cover him.
			if (subSection == 3) {
				pou.draw(canvas);
				drawPou(canvas);
			} else {
				drawPou(canvas);
				pou.draw(canvas);
			}
			vehicle.draw(canvas);
			vehicleDom.draw(canvas);
			drawHud(canvas);
			break;
		}
		// The header and navigation show only when no overlay screen is open.
		if (screen == null) {
			titleLabel.draw(canvas);
			back.draw(canvas);
			forward.draw(canvas);
			if (showArrows) {
				backNaked.draw(canvas);
				forwardNaked.draw(canvas);
			}
			cameraButton.draw(canvas);
			help.draw(canvas);
		}
		// The superclass draws last, so its layers cover the scene.
		super.drawScene(canvas, timeFraction);
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	/**
	 * Starts dragging the cloud or aiming the ball.
	 *
	 * @param x the x
	 * @param y the y
	 * @return always true
	 */
	@Override
	protected boolean isPanelTouched(float x, float y) {
		// Returns true in every case, whether or not the superclass handled the touch.
		if (!super.isPanelTouched(x, y)) {
			// A drag already holding the cloud ignores new touches.
			if (dragTarget == null) {
				switch (section) {
				case 3:
					if (cloud.isTouched(x, y, false)) {
						dragTarget = cloud;
					}
					break;
				case 4:
					// AIM BALL
					if (pouActive) {
						if (aiming) {
							dragStartX = x;
							dragStartY = y;
							// The aim must start inside a box around the ball's rest point. With
							// both half sizes at 50*scale it is 100*scale square; in the pool the
							// half width is 80*scale.
							aimHit = (Math.abs(centerX - x) <= hitHalfWidth && Math.abs(floorY
									- y) <= hitHalfHeight);
						}
					}
					break;
				}
			}
		}
		
		return true;
	}

	@Override
	public boolean forwardDrag(float xStart, float yStart, float xCurrent, float yCurrent) {
		// Only when the superclass didn't consume the drag and no overlay screen is open.
		if (!super.forwardDrag(xStart, yStart, xCurrent, yCurrent) && screen == null) {
			// Swipes starting in the upper half switch sections. They must span more than centerX
			// horizontally, and a swipe to the right goes to the previous section.
			if (yStart < centerY) {
				if (xCurrent - xStart > centerX) { // Right direction
					showPrevSection();
					app.musicPlayer.playSound(SoundIds.CLICK);
				} else if (xCurrent - xStart < -centerX) {
					showNextSection();
					app.musicPlayer.playSound(SoundIds.CLICK);
				}
			} else if (showArrows && yStart < 0.7 * screenHeight) {
				if (xCurrent - xStart > centerX) { // Right direction
					showPrevSub();
					app.musicPlayer.playSound(SoundIds.CLICK);
				} else if (xCurrent - xStart < -centerX) {
					showNextSub();
					app.musicPlayer.playSound(SoundIds.CLICK);
				}
			}
		}
		return true;
	}

	@Override
	public boolean handleTwoFingerDrag(float xStart, float yStart,
			float xCurrent, float yCurrent, float xDelta, float yDelta) {
		if (!super.handleTwoFingerDrag(xStart, yStart, xCurrent, yCurrent, xDelta, yDelta)) {
			// A dragged cloud follows the current finger position.
			if (dragTarget != null) {
				dragTarget.moveTo(xCurrent, yCurrent, false);
			} else if (pou.contains(xStart, yStart)
					&& pou.contains(xCurrent, yCurrent)) {
				// Elapsed realtime in seconds; the launch times below use the same base and are
				// compared with gameTime in updateFrame.
				double timeNow = SystemClock.elapsedRealtime() / 1000.0;
				if (pou.tickle(timeNow)) {
					state.onPouTouched();
					// Pays a coin only while fun is below 100, at most once every 2 seconds.
					if (state.fun < 100 && timeNow > nextTapTime) {
						nextTapTime = timeNow + 2;
						state.stats.tickles.increment();
						refreshBalance();
						spawnCoin(pou.x, pou.y);
						app.musicPlayer.playSound(SoundIds.COIN);
					}
				}
			} else if (section == 4 && screen == null) {
				if (subSection == 1) {
					if (aiming) {
						// Launches once the finger moves above the ball's center after an aim hit,
						// on the first qualifying move event.
						if (aimHit && yCurrent < ball.getCenterY()) {
							float angleRad = (float) Math.atan2(yCurrent - dragStartY, xCurrent
									- dragStartX);
							// Direction comes from the drag start; dragging straight up gives
							// angle -π/2, so speedX is 0 and speedY is -10*density.
							ball.speedX = 10 * scale * FloatMath.cos(angleRad);
							ball.speedY = 10 * density
									* FloatMath.sin(angleRad);
							// Uses this move event's yDelta: an upward flick has a negative yDelta
							// and sets the peak above goalBottom, and a faster flick aims higher.
							pouPeakY = goalBottom + 1.1f * yDelta * scale / density;
							// Horizontal flick speed becomes spin.
							ball.spinSpeed = xDelta / scale;
							double timeNow = SystemClock.elapsedRealtime() / 1000.0;
							// The flight lasts up to one second; steering and Avatar's jump both
							// wait 0.1 seconds.
							stopTime = timeNow + 1;
							releaseLockTime = timeNow + 0.1;
							nextHitTime = timeNow + 0.1;
							aimHit = false;
							aiming = false;
							launched = true;
							// A play is counted only at the start of a streak, when the score is
							// still 0.
							if (goalState.score.get() == 0) {
								goalState.timesPlayed.increment();
							}
							showArrows = false;
						}
					} else if (launched && !released) {
						double timeNow = SystemClock.elapsedRealtime() / 1000.0;
						if (timeNow > releaseLockTime) {
							ball.speedX += 0.03f * xDelta;
						}
					}
				} else {
					if (aiming) {
						if (aimHit && yCurrent < poolBall.getCenterY()) {
							float angleRad = (float) Math.atan2(yCurrent - dragStartY, xCurrent
									- dragStartX);
							poolBall.speedX = 10 * scale * FloatMath.cos(angleRad);
							poolBall.speedY = 10 * density
									* FloatMath.sin(angleRad);
							// Sets the surface line the pool flight is checked against.
							poolSurfaceY = poolLandY;
							double timeNow = SystemClock.elapsedRealtime() / 1000.0;
							stopTime = timeNow + 1;
							releaseLockTime = timeNow + 0.1;
							nextHitTime = timeNow + 0.15;
							aimHit = false;
							aiming = false;
							launched = true;
							if (poolState.score.get() == 0) {
								poolState.timesPlayed.increment();
							}
							showArrows = false;
						}
					}
				}
			}
		}
		
		return true;
	}

	/**
	 * Follows the finger and lets the dragged cloud rain on Avatar or on the flowers.
	 *
	 * @param x the x
	 * @param y the y
	 */
	@Override
	protected void onDragMove(float x, float y) {
		// While a playground shot is in flight, Avatar keeps watching the ball.
		if (section != 4 || !pouActive || !launched) {
			pou.lookAt(x, y);
			pet.lookAt(x, y);
		}
		// Rain only while the cloud is dragged above cloudMaxY and no overlay screen is open.
		if (screen == null && dragTarget != null && dragTarget == cloud
				&& y < cloudMaxY) {
			// Avatar idles at 80% of the width, so rain right of cloudSplitX falls on him. Rain left
			// of it falls on the flowers.
			if (x > cloudSplitX) {
				if (state.pouDirty) {
					spawnRaindrop();
					// A successful wash pays a coin, plays rain and makes Avatar cheer.
					if (pou.wash(this)) {
						spawnCoin(pou.x, pou.y);
						refreshBalance();
						app.musicPlayer.playSound(SoundIds.RAIN);
						pou.cheer();
					}
				}
			} else {
				if (state.flowersThirsty) {
					spawnRaindrop();
					// Settling and watering run on every second move event over the flowers.
					flowersWatered = !flowersWatered;
					if (flowersWatered) {
						for (FlowerStem flower: flowers) {
							flower.settle();
						}
						// Waters and pays only once the first stem reports it is not settling.
						if (!flowers.get(0).settling) {
							state.waterFlowers(this, false);
							// The coin appears at the middle of the five stems.
							spawnCoin(flowers.get(2).getCenterX(), flowers.get(2).getCenterY());
							refreshBalance();
							app.musicPlayer.playSound(SoundIds.RAIN);
						}
					}
				}
			}
		}
	}

	@Override
	protected boolean cancelDrag(float x, float y) {
		// Releasing the cloud sends it gliding back home through its targets.
		if (!super.cancelDrag(x, y)) {
			if (dragTarget != null) {
				if (dragTarget == cloud) {
					cloud.targetX = cloudHomeX;
					cloud.targetY = cloudHomeY;
				}
				dragTarget = null;
			}
		}
		// In the pool while aiming, Avatar keeps looking at the score board.
		if (section != 4 || !pouActive || (!launched && subSection != 2)) {
			pou.lookAt(0, 0);
		}
		// Resets the pet's gaze in the sections where the pet is drawn.
		if (section == 2 || section == 5) {
			pet.lookAt(0, 0);
		}
		
		return true;
	}
	
	@Override
	public boolean handleTap(float x, float y) {
		// Global buttons are checked first, in order: shop, phone, section arrows, sub-page
		// arrows, camera; then buttons that depend on the section.
		if (!super.handleTap(x, y)) {
			if (screen == null) {
				if (shop.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					setScreen(new ShopViewList(app, state, this, null, pou));
				} else if (phone.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					setScreen(new PhoneMenu(app, state, this, null));
				} else if (forward.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					showNextSection();
				} else if (back.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					showPrevSection();
				} else if (showArrows && forwardNaked.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					showNextSub();
				} else if (showArrows && backNaked.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CLICK);
					showPrevSub();
				} else if (cameraButton.isTouched(x, y, false)) {
					app.musicPlayer.playSound(SoundIds.CAMERA);
					pou.lookAt(0, 0);
					pou.pose();
					pet.lookAt(0, 0);
					pet.pose();
					setScreen(new PlainDialog(app, state, this));
					// render the title on the left and the message on the right for the photo
					float savedX = titleLabel.x;
					titleLabel.x = 15 * scale;
					titleLabel.setAlign(Align.LEFT);
					updateMessage();
					messageLabel.setPosition(screenWidth - titleLabel.x, titleLabel.y);
					messageLabel.setAlign(Align.RIGHT);
					try {
						// A full-screen RGB_565 bitmap uses 2 bytes per pixel; running out of
						// memory shows a text message instead of the photo screen.
						Bitmap nightSky = Bitmap.createBitmap((int) screenWidth,
								(int) screenHeight, Bitmap.Config.RGB_565);
						Canvas canvas = new Canvas(nightSky);
						drawScene(canvas, 0);
						messageLabel.draw(canvas);
						titleLabel.draw(canvas);
						setScreen(new NewPhotoScreen(app, state, this, nightSky));
					} catch (java.lang.OutOfMemoryError oom) {
						app.sendTextMessage("Oups, not enough memory! Try again");
					}
					// Restored outside the try, so the title is centered again even after a memory
					// failure.
					titleLabel.x = savedX;
					titleLabel.setAlign(Align.CENTER);
				} else {
					switch (section) {
					case 1:
						if (door.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							// The door leads back to the current room.
							app.sendSectionCallbackState(state.getCurrentRoom(), state, null);
						} else if (help.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							app.showNoticeDialog(R.string.house, R.string.house_tip, true);
						}
						break;
					case 3:
						if (help.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							app.showNoticeDialog(R.string.garden, R.string.garden_tip, true);
						}
						break;
					case 2:
						if (walk.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							app.sendGameState((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(24), state);
						} else if (help.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							app.showNoticeDialog(R.string.pet, R.string.pet_tip, true);
						}
						break;
					case 4:
						if (state.tooTired) {
							if (door.isTouched(x, y, false)) {
								app.musicPlayer.playSound(SoundIds.CLICK);
								// When Avatar is too tired, the shown door leads out, and help is
								// skipped.
								app.sendSectionCallbackState(5, state, null);
								return true;
							}
						}
						if (help.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							// Help opens the info screen of the game on the current sub-page.
							br.com.garbetia.baixarpouinfinito.game2.GameState whichGame = (subSection == 1)
									? goalState : poolState;
							setScreen(whichGame.getGameInfo().createScreen(app, state, this, whichGame,
									null));
						}
						break;
					case 5:
						if (vehicle.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							// The car starts its game directly; the skateboard offers a menu of
							// two games.
							if (subSection == 3) {
								app.sendGameState((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(21), state);
							} else {
								// choose between the two skating games
								setScreen(new GameSelectMenu(
										app, state, this, null, new ArrayList<Integer>(
										Arrays.asList(new Integer[]{17, 22}))));
							}
						} else if (help.isTouched(x, y, false)) {
							app.musicPlayer.playSound(SoundIds.CLICK);
							app.showNoticeDialog(R.string.garage, R.string.garage_tip, true);
						}
						break;
					}
				}
			}
		}
		
		return true;
	}

	@Override
	public void pauseCurrentScreen() {
		app.musicPlayer.playSound(SoundIds.CLICK);
		if (screen != null) {
			if (screen.parent != null) {
				setScreen(screen.parent);
			} else {
				clearScreen();
			}
		} else {
			app.sendSectionCallbackState(state.getCurrentRoom(), state, null);
		}
	}

	public CharacterSprite getCar() {
		return car;
	}

	@Override
	protected int getNumUiCoins() {
		return 5;
	}

	public PetData getPet() {
		return pet;
	}

	public Avatar getPou() {
		return pou;
	}

	/** Returns the section to show, including one not laid out yet. */
	public int getSection() {
		// Before the first relayout, reports the section requested at construction.
		return pendingSection == 0 ? section : pendingSection;
	}
	
	public SpinnerSprite getSkateboard() {
		return skateboard;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}

	@Override
	public void initScene() {
		// Opens settings on top of the current overlay, unless settings are already showing.
		if (screen == null || ! (screen instanceof SettingsScreen)) {
			app.musicPlayer.playSound(SoundIds.CLICK);
			setScreen(new SettingsScreen(app, state, this, screen));
		}
	}

	/** Slides to the next section. */
	protected void showNextSection() {
		// Cycles 1, 2, 3, 4, 5 and back to 1; the playground and garage reopen their remembered
		// sub-pages. The old section is recorded before setSection changes it.
		slideFromSection = section;
		switch (section) {
		case 1:
			setSection(2, 0);
			break;
		case 2:
			setSection(3, 0);
			break;
		case 3:
			setSection(4, app.listPageSize);
			break;
		case 4:
			setSection(5, app.gridSize);
			break;
		case 5:
			setSection(1, 0);
			break;
		}
		slideToSection = section;
		slideX = screenWidth;
		slideLeft = true;
		sliding = true;
		// A running sub-page slide is stopped and its offset snapped to its end position.
		if (subSliding) {
			subSliding = false;
			slideOffset = slidingOut ? 0 : screenWidth;
		}
	}

	/** Slides to the previous section. */
	protected void showPrevSection() {
		// Cycles in reverse. The old section becomes slideToSection, so the new one is drawn on
		// the left as slideX grows from 0.
		slideToSection = section;
		switch (section) {
		case 1:
			setSection(5, app.gridSize);
			break;
		case 2:
			setSection(1, 0);
			break;
		case 3:
			setSection(2, 0);
			break;
		case 4:
			setSection(3, 0);
			break;
		case 5:
			setSection(4, app.listPageSize);
			break;
		}
		slideFromSection = section;
		slideX = 0;
		slideLeft = false;
		sliding = true;
		if (subSliding) {
			subSliding = false;
			slideOffset = !slidingOut ? screenWidth : 0;
		}
	}

	public void swingFlowers() {
		// Starts the swing animation on every flower stem.
		for (FlowerStem flower: flowers) {
			flower.startSwing();
		}
	}

	public void onVehicleChanged() {
		// Re-seats Avatar and the pet for the current car.
		placeForVehicle();
	}

	/**
	 * Sets the ball used in the goal game.
	 *
	 * @param newBall the new ball
	 */
	public void setBall(BallItem newBall) {
		// Keeps the ball centered on its old center when the new bitmap has a different size, and
		// takes its bounce sound and volume.
		Ball ballValue = newBall.getBall();
		float ballX = ball.getCenterX(), ballY = ball.getCenterY();
		ball.setBitmap(ballValue.getBitmap());
		ball.setCenter(ballX, ballY);
		bounceSound = ballValue.getBounceSound();
		bounceVolume = ballValue.getBounceVolume();
	}

	/**
	 * Sets the garden cloud.
	 *
	 * @param newCloud the new cloud
	 */
	public void setCloud(Cloud newCloud) {
		// The home position here sits 30*scale above the bottom; relayout later moves it onto the
		// bottom row.
		cloud.setBitmap(newCloud.bitmap(app));
		cloudHomeX = centerX - cloud.halfWidth;
		cloudHomeY = screenHeight - 30 * scale - cloud.height;
		cloud.setPosition(cloudHomeX, cloudHomeY);
	}

	/**
	 * Sets the floater used in the pool game.
	 *
	 * @param newFloater the new floater
	 */
	public void setFloater(FloaterItem newFloater) {
		// Keeps the floater's center across the bitmap swap; floaterOffset is the item's price
		// times scale.
		float ballX = poolBall.getCenterX(), ballY = poolBall.getCenterY();
		poolBall.setBitmap(newFloater.getImage(app));
		poolBall.setCenter(ballX, ballY);
		floaterOffset = newFloater.getPrice() * scale;
	}

	/**
	 * Sets the flower planted in one spot of the garden.
	 *
	 * @param newFlower the new flower
	 * @param section the flower spot
	 */
	public void setFlower(Flower newFlower, int section) {
		// section here is the stem index, 0 to flowerCount - 1.
		flowers.get(section).setStemImage(newFlower);
	}

	/**
	 * Sets the goal of the goal game.
	 *
	 * @param newGoal the new goal
	 */
	public void setGoal(GoalItem newGoal) {
		// Repositions the goal and recomputes pouGroundY as relayout does, so a new goal of
		// another height keeps Avatar's foot 10*scale below it.
		goal.setBitmap(newGoal.getImage(app));
		goal.setPosition(centerX - goal.halfWidth, .7f * screenHeight - goal.height);
		goalBottom = goal.y + goal.height;
		pouGroundY = goalBottom + 10 * scale - pou.getHeight(pouOffset);
	}

	/**
	 * Sets the phone.
	 *
	 * @param newPhone the new phone
	 */
	public void setPhone(Phone newPhone) {
		phone.setBitmap(newPhone.loadBitmap(app));
		phone.setPosition(15 * scale, screenHeight - 30 * scale - phone.height);
	}

	/**
	 * Sets the pool of the pool game.
	 *
	 * @param newPool the new pool
	 */
	public void setPool(Pool newPool) {
		// Reads the pool's heights and spacing in unscaled units and recomputes the pool edges,
		// the landing line and the board's track exactly as relayout does.
		pool.setBitmap(newPool.getBackBitmap(app));
		scoreGap = newPool.getBackHeight() * scale;
		pouGap = newPool.getFrontHeight() * scale;
		poolInset = newPool.getSpacing() * scale;
		pool.setCenter(centerX, .7f * screenHeight);
		poolTopY = pool.y + pool.height;
		poolLandY = poolTopY - scoreGap;
		scoreLeft = pool.x + 2 * poolInset;
		scoreRight = screenWidth - scoreLeft;
		poolFront.setBitmap(newPool.getFrontBitmap(app));
		poolFront.x = pool.x;
		poolFront.y = pool.y;
	}

	/**
	 * Sets the scene.
	 */
	public void setScene(Scene newScene) {
		// Applies the new scene's color, image and offset immediately, rather than at the next 60
		// second refresh.
		scene = newScene;
		updateSkyAndGroundColors();
	}

}
