/*
 * Runs the pet's home as six rooms numbered 1 to 6: kitchen, bathroom, laboratory, game room,
 * bedroom and hall. The pet avatar sits in the middle, and each room's props stand along the
 * floor. The constructor builds the sprites of every room at once, and relayout places them from
 * the screen size. updateFrame then animates only the current room, and drawScene paints the
 * sliding room backgrounds, the pet, its bubbles and the current room's props. A drag runs through
 * isPanelTouched (picks a prop), then handleTwoFingerDrag and onDragMove (move it and apply its
 * effect), then cancelDrag (drop it or send it home); handleTap covers buttons and taps on props.
 * setSection switches rooms and starts or stops the hall microphone, and slideLeft/slideRight call
 * it before setting the slide fields that drawRooms reads.
 */
package br.com.garbetia.baixarpouinfinito.room;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.hardware.SensorEvent;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.MathUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.PlainDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ShopViewList;
import br.com.garbetia.baixarpouinfinito.ballgame.Ball;
import br.com.garbetia.baixarpouinfinito.ballgame.BallItem;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.lamps.Lamp;
import br.com.garbetia.baixarpouinfinito.pillows.Pillow;
import br.com.garbetia.baixarpouinfinito.pillows.PillowSlot;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.HealthPotion;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.SmallHealthPotion;
import br.com.garbetia.baixarpouinfinito.shower.ShowerItem;
import br.com.garbetia.baixarpouinfinito.soap.SoapItem;
import br.com.garbetia.baixarpouinfinito.menu.wallpaper.FrameStyle;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.photo.NewPhotoScreen;
import br.com.garbetia.baixarpouinfinito.room.bubbles.Bubble;
import br.com.garbetia.baixarpouinfinito.room.closet.ClosetDialog;
import br.com.garbetia.baixarpouinfinito.room.fridge.FridgeInventory;
import br.com.garbetia.baixarpouinfinito.room.fridge.FridgeScreen;
import br.com.garbetia.baixarpouinfinito.room.shelf.ShelfInventory;
import br.com.garbetia.baixarpouinfinito.room.shelf.ShelfScreen;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;
import java.util.Iterator;

public class RoomView extends AppView {

	private static final String CAMERA_ICON = "icons/camera.png";
	private static final String NEXT_ICON = "icons/next.png";
	private static final String PREV_ICON = "icons/prev.png";

	/**
	 * Earliest time, in seconds of SystemClock.elapsedRealtime, at which petting may pay another
	 * coin; each reward sets it to now + 2.
	 */
	private double lastSoundTime;
	/**
	 * Top of the bottom band, 80 * scale tall, that drawScene shades with shadowPaint.
	 */
	private float floorTop;
	private float floorHeight;
	/**
	 * Size of the fridge at the last refreshFridge. At 0 the food sprite and arrows are not drawn
	 * and the food can't be grabbed; the arrows need more than 1 dish.
	 */
	private int fridgeCount;
	/**
	 * Home position the food sprite glides back to after a drag, captured by refreshFridge.
	 */
	private float fridgeItemX;
	private float fridgeItemY;
	/**
	 * Home position of the shower, captured in relayout and restored as the drag target on
	 * release.
	 */
	private float showerX;
	private float showerY;
	/**
	 * Resting height of the ball, screenHeight - 80 * scale, used by relayout, setBall and the tap
	 * that stops the ball.
	 */
	private float ballY;
	/**
	 * Volume and sound id of the selected ball, cached by setBall and played on every wall bounce.
	 */
	private float ballVolume;
	/**
	 * Set when the ball is flung. It stays true until both speeds drop below scale, and while it
	 * is set the pet's gaze follows the ball in the game room instead of the finger.
	 */
	private boolean ballMoving;
	private int soundId;
	private Bitmap lampOffBitmap;
	private Bitmap lampOnBitmap;
	private Pillow pillowStyle;
	/**
	 * Scaled offsets from the shower sprite's top-left to where its water starts; onDragMove uses
	 * them to pick where drops fall.
	 */
	private float showerOffsetX;
	private float showerOffsetY;
	/**
	 * Next slot of the raindrops ring; it wraps to 0 at rainCount, so the oldest drop is reused.
	 */
	private int dropIndex;
	/**
	 * Home position of the soap, captured in relayout and reused by setSoap and cancelDrag.
	 */
	private float soapX;
	private float soapY;
	/**
	 * Set when rubbing the soap pays a coin, and cleared when the shower has popped every bubble,
	 * so the washing reward is paid once per wash.
	 */
	private boolean soapWet;
	/**
	 * Next slot of the bubbles ring; it wraps to 0 at bubbleCount, so once all 50 are in use the
	 * oldest is overwritten.
	 */
	private int bubbleIndex;
	private int shelfCount;
	private float shelfItemX;
	private float shelfItemY;
	/**
	 * Prop held by the current drag. isPanelTouched chooses it, cancelDrag clears it, and it is
	 * null while nothing is held.
	 */
	private Sprite draggedSprite;
	/**
	 * Current room, 1 to 6. It starts at 0, so the constructor's setSection call always counts as
	 * a change.
	 */
	int section;
	/**
	 * Rooms drawn to the left and right during a slide; slideOffset is the x of the right room and
	 * runs between 0 and screenWidth.
	 */
	private int previousSection;
	private int nextSection;
	private boolean transitioning;
	/**
	 * True eases slideOffset toward 0 (slideRight), false eases it toward screenWidth (slideLeft).
	 */
	private boolean scrollLeft;
	private float slideOffset;
	private TextLabel titleLabel3;
	private Matrix shaderMatrix;
	private Sprite nextButton;
	private Sprite prevButton;
	private Sprite cameraButton;
	private Sprite helpButton;
	public Avatar background;
	/**
	 * Distance from the pet's position within which dragging food calls placeFood.
	 */
	private float tapRadius;
	private Paint shadowPaint;
	private Sprite shopSprite;
	private TextLabel shopLabel;
	private Paint kitchenPaint;
	private FridgeInventory fridgeInventory;
	private Sprite fridgeSprite;
	private TextLabel fridgeLabel;
	private Sprite foodSprite;
	private TextLabel fridgeLabel2;
	private Sprite fridgeNextIcon;
	private Sprite fridgePrevIcon;
	/**
	 * Pool of 50 soap-bubble sprites; alpha 0 marks a free bubble, which is neither drawn nor
	 * animated.
	 */
	private int bubbleCount;
	private Sprite[] bubbles;
	/**
	 * Pool of shower drops; a drop at or below screenHeight is parked and is neither drawn nor
	 * ticked.
	 */
	private int rainCount;
	private Sprite[] raindrops;
	private Paint bathroomPaint;
	private Sprite showerSprite;
	private TextLabel showerLabel;
	private Sprite soapSprite;
	private TextLabel soapLabel;
	private float soapSpacing;
	private Paint laboratoryPaint;
	private Sprite shelfSprite;
	private TextLabel shelfLabel;
	private ShelfInventory shelfInventory;
	private Sprite shelfItemSprite;
	private TextLabel shelfItemLabel;
	private Sprite shelfNextIcon;
	private Sprite shelfPrevIcon;
	private Paint gameRoomPaint;
	private Sprite joystickSprite;
	private TextLabel gamesLabel;
	private Sprite ballSprite;
	private TextLabel ballLabel;
	private Paint bedroomPaint;
	private Sprite pillowSprite;
	private Sprite lampSprite;
	private TextLabel lampLabel;
	private Sprite closetSprite;
	private TextLabel closetLabel;
	private Paint hallPaint;
	Sprite microphoneSprite;
	private TextLabel microphoneLabel;
	private Sprite doorSprite;
	private TextLabel doorLabel;
	/**
	 * Bubbles floating around the pet that can be tapped for coins. Every access in this class
	 * holds the lock on this list.
	 */
	private ArrayList<Bubble> bubbleList;

	/**
	 * Builds the props of all six rooms from the selected items in gameState, then enters the
	 * given room. Positions are set later, by relayout.
	 */
	public RoomView(App app, GameState gameState, int section) {
		super(app, gameState);

		titleLabel3 = new TextLabel("", 28, Color.WHITE, 7, Color.BLACK,
				app.typeface, 170 * scale);

		titleLabel3.setAlign(Paint.Align.CENTER);

		shaderMatrix = new Matrix();

		nextButton = new Sprite(Utils.loadImage(NEXT_ICON));
		prevButton = new Sprite(Utils.loadImage(PREV_ICON));
		cameraButton = new Sprite(Utils.loadImage(CAMERA_ICON));
		helpButton = new Sprite(Utils.loadImage("icons/help.png"));

		// The avatar is stored both as avatar and as background.
		avatar = background = new Avatar(app, gameState);

		tapRadius = 150 * scale;

		shadowPaint = new Paint();
		shadowPaint.setColor(0x64000000);

		shopSprite = new Sprite(Utils.loadImage("shop/shop.png")).withTouch();
		shopLabel = new TextLabel(app.getString(R.string.shop), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 100f * scale);
		shopLabel.setAlign(Paint.Align.RIGHT);

		// Loaded once and shared by the arrows of the fridge and the shelf.
		Bitmap nextBitmap = Utils.loadImage(NEXT_ICON);
		Bitmap prevBitmap = Utils.loadImage(PREV_ICON);

		kitchenPaint = new Paint();
		// Each room's wallpaper is held in its own Paint, so drawSection only has to fill the
		// screen with it.
		setKitchenWallpaper(state.wallpapers.kitchen);

		// fridge
		fridgeInventory = state.fridgeRecords;

		fridgeSprite = new Sprite(Utils.loadImage("fridges/fridge.png")).withTouch();
		fridgeLabel = new TextLabel(app.getString(R.string.fridge), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 100f * scale);

		// Bitmap comes from the current dish in refreshFridge.
		foodSprite = new Sprite(null).withTouch();
		foodSprite.pivotY = 5;

		fridgeLabel2 = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 260f * scale);
		fridgeLabel2.setAlign(Paint.Align.CENTER);

		fridgeNextIcon = new Sprite(nextBitmap);
		fridgePrevIcon = new Sprite(prevBitmap);

		// bathroom
		bubbleCount = 50;

		// Bubbles start hidden at alpha 0, and the soap drag brings them in one by one.
		bubbles = new Sprite[bubbleCount];
		for (int i = 0; i < bubbleCount; i++) {
			Sprite bubble = new Sprite(null);
			bubble.speedY = scale;
			bubble.setAlpha(0);
			bubble.pivotY = -5;
			bubbles[i] = bubble;
		}

		// Drop count grows with the screen's aspect ratio, e.g. 1.667 gives 60 drops and 2.0 gives
		// (int) 71.98 = 71.
		rainCount = (int) (60f * App.aspectRatio / 1.667f);
		Bitmap dropBitmap = Utils.loadImage("clouds/raindrop.png");
		raindrops = new Sprite[rainCount];
		for (int i = 0; i < rainCount; i++) {
			Sprite raindrop = new Sprite(dropBitmap);
			raindrop.speedY = 7 * scale;
			raindrops[i] = raindrop;
		}

		bathroomPaint = new Paint();
		setBathroomWallpaper(state.wallpapers.bathroom);

		// Placed in relayout; setShower only sets its bitmap and the scaled water offsets.
		showerSprite = new Sprite(null).withTouch();
		setShower(gameState.showers.selected);

		showerLabel = new TextLabel(app.getString(R.string.shower), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130f * scale);

		soapSprite = new Sprite(null).withTouch();
		setSoap(gameState.soaps.selected);

		soapLabel = new TextLabel(app.getString(R.string.soap), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180f * scale);
		soapLabel.setAlign(Paint.Align.CENTER);

		soapSpacing = 60F * scale;

		// laboratory
		laboratoryPaint = new Paint();
		setLaboratoryWallpaper(state.wallpapers.lab);

		shelfSprite = new Sprite(Utils.loadImage("shelves/shelf.png")).withTouch();
		shelfLabel = new TextLabel(app.getString(R.string.shelf), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 100f * scale);

		shelfInventory = state.shelfRecords;
		shelfItemSprite = new Sprite(null).withTouch();
		shelfItemSprite.pivotY = 5;
		shelfItemLabel = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 260f * scale);
		shelfItemLabel.setAlign(Paint.Align.CENTER);
		shelfNextIcon = new Sprite(nextBitmap);
		shelfPrevIcon = new Sprite(prevBitmap);

		// game room
		gameRoomPaint = new Paint();
		setGameRoomWallpaper(state.wallpapers.gameRoom);

		// joystick
		joystickSprite = new Sprite(Utils.loadImage("room/joystick.png")).withTouch();
		gamesLabel = new TextLabel(app.getString(R.string.games), 25,
				Color.BLACK, 4, Color.WHITE, app.typeface, 130f * scale);
		gamesLabel.setAlign(Paint.Align.CENTER);

		// ball
		ballSprite = new Sprite(null).withTouch();
		ballLabel = new TextLabel(app.getString(R.string.ball), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180 * scale);
		ballLabel.setAlign(Paint.Align.CENTER);

		setBall(state.balls.selected);

		// bedroom
		bedroomPaint = new Paint();
		setBedroomWallpaper(state.wallpapers.bedroom);

		pillowSprite = new Sprite(null);
		setPillow(state.pillows.selected);

		// lamp
		lampSprite = new Sprite(null).withTouch();

		lampLabel = new TextLabel(app.getString(R.string.lamp), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180f * scale);
		lampLabel.setAlign(Paint.Align.CENTER);

		setLamp(state.lamps.selected);

		closetSprite = new Sprite(Utils.loadImage("closets/closet.png"));
		closetLabel = new TextLabel(app.getString(R.string.closet), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130f * scale);

		// hall
		hallPaint = new Paint();
		setHallWallpaper(state.wallpapers.hall);

		// The microphone sprite exists only when the device has a microphone. Each microphone
		// method checks it for null, so the hall works without it.
		if (app.isMicrophoneAvailable()) {
			microphoneSprite = new Sprite(Utils.loadImage("room/micro.png")).withTouch();
			microphoneLabel = new TextLabel("", 25, Color.BLACK, 4, Color.WHITE, app.typeface, 180 * scale);
			microphoneLabel.setAlign(Paint.Align.CENTER);
		}

		// Section is still 0 here, so this only sets the sprite's alpha and label and starts
		// nothing.
		updateMicrophone();

		doorSprite = new Sprite(Utils.loadImage("room/door.png")).withTouch();
		doorLabel = new TextLabel(app.getString(R.string.outside), 25, Color.BLACK, 4, Color.WHITE, app.typeface, 130f * scale);

		bubbleList = new ArrayList<Bubble>();
		// Runs the room entry logic: lights, inventories, title, microphone and first-visit tips.
		setSection(section);
	}

	/**
	 * Fills the whole screen with the room's wallpaper paint, and in the bedroom adds the pillow;
	 * values outside 1 to 6 draw nothing.
	 */
	private void drawSection(int section, Canvas g) {
		switch (section) {
		case 1:
			g.drawRect(0, 0, screenWidth, screenHeight, kitchenPaint);
			break;
		case 2:
			g.drawRect(0, 0, screenWidth, screenHeight, bathroomPaint);
			break;
		case 3:
			g.drawRect(0, 0, screenWidth, screenHeight, laboratoryPaint);
			break;
		case 4:
			g.drawRect(0, 0, screenWidth, screenHeight, gameRoomPaint);
			break;
		case 5:
			g.drawRect(0, 0, screenWidth, screenHeight, bedroomPaint);
			pillowSprite.draw(g);
			break;
		case 6:
			g.drawRect(0, 0, screenWidth, screenHeight, hallPaint);
			break;
		}
	}

	/**
	 * During a slide the left room is drawn at slideOffset - screenWidth and the right room at
	 * slideOffset. With width 1000 and offset 400, the left room is shifted -600 and the right one
	 * starts at 400. The second translate adds to the first.
	 */
	private void drawRooms(Canvas g) {
		if (transitioning) {
			g.save();
			g.translate(slideOffset - screenWidth, 0);
			drawSection(previousSection, g);

			g.translate(screenWidth, 0);
			drawSection(nextSection, g);

			g.restore();
		} else {
			drawSection(section, g);
		}
	}

	/**
	 * A non-zero color adds the opaque alpha of Color.BLACK to the stored value and removes any
	 * shader. Otherwise the wallpaper bitmap is tiled in both directions using shaderMatrix, and a
	 * null bitmap leaves the paint unchanged.
	 */
	private void applyWallpaper(Paint paint, FrameStyle wallpaper) {
		Bitmap currentWallpaper;
		if (wallpaper.color != 0) {
			paint.setColor(Color.BLACK + wallpaper.color);
			paint.setShader(null);
		} else {
			currentWallpaper = wallpaper.getBitmap(app);
			if (currentWallpaper != null) {
				BitmapShader shader = new BitmapShader(currentWallpaper, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				shader.setLocalMatrix(shaderMatrix);
				paint.setShader(shader);
			}
		}
	}

	/**
	 * Looks up the room's string resource through getRoomStringId, which gives 0 for a number
	 * outside 1 to 6.
	 */
	public static String getRoomName(int section) {
		return App.getStringById(getRoomStringId(section));
	}

	/**
	 * Only the bathroom has items here: the soap bubbles in use and the drops still above the
	 * bottom edge.
	 */
	private void drawItems(int section, Canvas g) {
		int i;
		switch (section) {
		case 2:
			for (i = 0; i < bubbleCount; i++) {
				if (bubbles[i].alpha > 0) {
					bubbles[i].draw(g);
				}
			}

			for (i = 0; i < rainCount; i++) {
				if (raindrops[i].y < screenHeight) {
					raindrops[i].draw(g);
				}
			}
			break;
		}
	}

	/**
	 * Uses the same transform as drawRooms, so the bathroom's bubbles and drops slide with its
	 * background.
	 */
	private void drawBackItems(Canvas g) {
		if (transitioning) {
			g.save();
			g.translate(slideOffset - screenWidth, 0);
			drawItems(previousSection, g);

			g.translate(screenWidth, 0);
			drawItems(nextSection, g);

			g.restore();
		} else {
			drawItems(section, g);
		}
	}

	private static int getRoomStringId(int section) {
		int textId = 0;
		switch (section) {
		case 1:
			textId = R.string.kitchen; break;
		case 2:
			textId = R.string.bathroom; break;
		case 3:
			textId = R.string.lab; break;
		case 4:
			textId = R.string.gameroom; break;
		case 5:
			textId = R.string.bedroom; break;
		case 6:
			textId = R.string.hall; break;
		}
		return textId;
	}

	/**
	 * Centers the pillow under the bottom of the avatar, shifted by the pillow's own scaled
	 * offset; onTimeStep calls it so the pillow follows the avatar.
	 */
	private void updatePillowPosition() {
		pillowSprite.placeAt(centerX - pillowSprite.pivotX, background.y + background.height + pillowStyle.getOffset() * scale);
	}

	/**
	 * A name prompt after a reset with an empty session name comes first; clearing resetState
	 * first keeps the prompt from opening again. Otherwise the kitchen plays the welcome while its
	 * tip count is 0, and the bathroom shows its tip when the pet is dirty and no tips are
	 * counted.
	 */
	private void showSectionTip() {
		if (app.resetState && app.session.name.equals("")) {
			app.resetState = false;
			app.showInput(new SessionTask(this), "");
		} else {
			switch (section) {
			case 1:
				if (state.tips.welcome.count() == 0) {
					app.musicPlayer.play(SoundIds.WELCOME);
					app.showConfirmDialog(R.string.welcome, R.string.welcome_txt, false);
				}
				break;
			case 2:
				if (state.dirty && state.tips.count() == 0) {
					app.showConfirmDialog(R.string.bathroom, R.string.bathroom_tip, false);
				}
				break;
			}
		}
	}

	/**
	 * Each call starts a new MicrophoneThread; it does nothing on devices without a microphone
	 * sprite.
	 */
	private void startMicrophone() {
		if (microphoneSprite != null) {
			new MicrophoneThread(this).start();
		}
	}

	/**
	 * Ends recording, recenters the pet's gaze and hides the microphone sprite.
	 */
	private void stopMicrophone() {
		if (microphoneSprite != null) {
			app.stopRecording();
			background.moveTo(0, 0);
			microphoneSprite.setVisible(false);
		}
	}

	/**
	 * Places every prop of every room, whether shown or not, so a room is ready as soon as it
	 * slides in. The title is centered between the prev and next buttons, e.g. prev ending at 200
	 * and next starting at 880 gives 200 + 680 / 2 = 540.
	 */
	@Override
	protected void relayout() {
		super.relayout();

		float offsetY = 85 * scale;
		float offsetX = 15 * scale;

		shaderMatrix.setTranslate(centerX, 0);

		background.setScale(centerX, 0.55625f * screenHeight);

		cameraButton.placeAt(offsetX, offsetY);
		// Mirrors the camera button's margin on the right edge for the help button.
		helpButton.placeAt(screenWidth - cameraButton.x - helpButton.width, offsetY);

		prevButton.placeAt(cameraButton.x + cameraButton.width + offsetX, offsetY);
		nextButton.placeAt(helpButton.x - offsetX - nextButton.width, offsetY);
		titleLabel3.placeAt(prevButton.x + prevButton.width + (nextButton.x - (prevButton.x + prevButton.width)) / 2, 124 * scale);

		floorHeight = 80f * scale;
		floorTop = screenHeight - floorHeight;

		// Labels sit on a baseline 10 * scale above the bottom, and the sprites stand 20 * scale
		// above that baseline.
		float sectionY = screenHeight - 10 * scale;
		float sectionTextY = sectionY - 20 * scale;

		shopSprite.placeAt(screenWidth - offsetX - shopSprite.width, sectionTextY - shopSprite.height);
		shopLabel.placeAt(screenWidth - offsetX, sectionY);

		fridgeSprite.placeAt(offsetX, sectionTextY - fridgeSprite.height);
		fridgeLabel.placeAt(fridgeSprite.x, sectionY);

		fridgeLabel2.placeAt(centerX, screenHeight - 10 * scale);

		fridgePrevIcon.placeAt(180 * scale - fridgePrevIcon.width, screenHeight - 50f * scale - fridgePrevIcon.height);
		fridgeNextIcon.placeAt(300 * scale, screenHeight - 50f * scale - fridgeNextIcon.height);

		// Called after the arrows are placed because it moves the food sprite and label using
		// centerX and screenHeight.
		refreshFridge();

		showerSprite.placeAt(fridgeSprite.x, sectionTextY - showerSprite.height);
		// Home positions are captured only after placing, so cancelDrag returns each prop to where
		// relayout put it.
		showerX = showerSprite.x;
		showerY = showerSprite.y;
		showerLabel.placeAt(showerSprite.x, sectionY);

		soapSprite.placeAt(centerX - soapSprite.pivotX, sectionTextY - soapSprite.height);
		soapX = soapSprite.x;
		soapY = soapSprite.y;
		soapLabel.placeAt(soapSprite.getCenterX(), sectionY);

		// Parks every drop at the bottom edge, which hides it in drawItems and stops it in
		// updateFrame.
		for (int i = 0; i < rainCount; i++) {
			raindrops[i].y = screenHeight;
		}

		shelfSprite.placeAt(fridgeSprite.x, sectionTextY - shelfSprite.height);
		shelfLabel.placeAt(shelfSprite.x, sectionY);

		shelfItemLabel.placeAt(centerX, screenHeight - 10 * scale);

		shelfPrevIcon.placeAt(180 * scale - shelfPrevIcon.width, screenHeight - 50f * scale - shelfPrevIcon.height);
		shelfNextIcon.placeAt(300 * scale, screenHeight - 50f * scale - shelfNextIcon.height);

		refreshShelf();

		joystickSprite.placeAt(offsetX, sectionTextY - joystickSprite.height);
		gamesLabel.placeAt(joystickSprite.x + joystickSprite.width / 2, sectionY);

		ballY = screenHeight - 80 * scale;
		ballSprite.moveTo(centerX, ballY);
		ballLabel.placeAt(ballSprite.x + (ballSprite.width / 2), sectionY);

		updatePillowPosition();
		lampSprite.placeAt(centerX - lampSprite.width / 2, sectionTextY - lampSprite.height);
		lampLabel.placeAt(centerX, sectionY);

		closetSprite.placeAt(offsetX, sectionTextY - closetSprite.height);
		closetLabel.placeAt(closetSprite.x, sectionY);

		if (microphoneSprite != null) {
			microphoneSprite.placeAt(centerX - microphoneSprite.width / 2, sectionTextY - microphoneSprite.height + 7 * scale);
			microphoneLabel.placeAt(centerX, sectionY);
		}

		doorSprite.placeAt(offsetX, sectionTextY - doorSprite.height);
		doorLabel.placeAt(offsetX, sectionY);

		// Rebuilds the pet's bubbles from state.pendingBubbles so their positions follow the new
		// size. spawnBubble takes the same lock again, which Java's reentrant monitors allow.
		synchronized (bubbleList) {
			bubbleList.clear();
			for (int i = 0; i < state.pendingBubbles; i++) {
				spawnBubble();
			}
		}
	}

	/**
	 * Moves the slide a fifth of the remaining distance each frame. Going toward 0 from 1000, the
	 * offset runs 800, 640, 512 and so on until its int value is 0. Going toward the width, the
	 * slide ends once offset + 1 truncates to screenWidth. Only the current room's props are
	 * animated.
	 */
	@Override
	public void updateFrame(double elapsed) {
		super.updateFrame(elapsed);

		if (transitioning) {
			if (scrollLeft) {
				slideOffset -= slideOffset / 5;
				if ((int) slideOffset == 0) {
					transitioning = false;
				}
			} else {
				slideOffset += (screenWidth - slideOffset) / 5;
				if ((int) (slideOffset + 1) == screenWidth) {
					transitioning = false;
				}
			}
		}

		background.update(elapsed);

		switch (section) {
		case 1:
			// The food sprite is shown only while the pet is hungry; stopMotion after tick keeps
			// it from drifting on its own.
			foodSprite.setVisible(state.hungry);
			foodSprite.update(elapsed);
			foodSprite.tick();
			foodSprite.stopMotion();
			break;

		case 2:
			showerSprite.update(elapsed);
			showerSprite.tick();

			for (int i = 0; i < rainCount; i++) {
				if (raindrops[i].y < screenHeight) {
					raindrops[i].tick();
				}
			}

			soapSprite.setVisible(state.dirty);
			soapSprite.update(elapsed);
			soapSprite.tick();

			for (int i = 0; i < bubbleCount; i++) {
				if (bubbles[i].alpha > 0) {
					bubbles[i].animate();
				}
			}

			break;

		case 3:
			shelfItemSprite.update(elapsed);
			shelfItemSprite.tick();
			shelfItemSprite.stopMotion();
			break;

		case 4:
			// The joystick appears only while fun is below 30.
			joystickSprite.setVisible(state.fun < 30);
			joystickSprite.update(elapsed);
			// Ball physics pause while the finger holds the ball.
			if (draggedSprite != ballSprite) {
				ballSprite.tick();
				ballSprite.clearMotion();
				ballSprite.setFriction(0.99f);

				// bounce off the screen edges
				if (ballSprite.x < 0) {
					ballSprite.speedX = Math.abs(ballSprite.speedX);
					ballSprite.spinSpeed = ballSprite.speedX / scale;
					app.musicPlayer.play(soundId, ballVolume);
				} else if (ballSprite.x + ballSprite.width > screenWidth) {
					ballSprite.speedX = -Math.abs(ballSprite.speedX);
					ballSprite.spinSpeed = ballSprite.speedX / scale;
					app.musicPlayer.play(soundId, ballVolume);
				} else if (ballSprite.y < topBarHeight) {
					ballSprite.speedY = Math.abs(ballSprite.speedY);
					ballSprite.spinSpeed = ballSprite.speedX / scale;
					app.musicPlayer.play(soundId, ballVolume);
				} else if (ballSprite.y + ballSprite.height > screenHeight) {
					ballSprite.speedY = -Math.abs(ballSprite.speedY);
					ballSprite.spinSpeed = ballSprite.speedX / scale;
					app.musicPlayer.play(soundId, ballVolume);
				}

				// A flung ball counts as stopped once both speeds are below one scale unit per
				// step, and then the gaze recenters. Until then every frame counts as playing with
				// the ball.
				if (ballMoving) {
					if (Math.abs(ballSprite.speedX) < scale && Math.abs(ballSprite.speedY) < scale) {
						ballMoving = false;
						background.moveTo(0, 0);
						synchronized (bubbleList) {
							for (Bubble bubble : bubbleList) {
								bubble.dragBy(0, 0);
							}
						}
					} else {
						state.playWithBall();
					}
				}
			}

			// eyes follow the moving ball
			if (ballMoving) {
				float ballCenterX = ballSprite.getCenterX();
				float ballCenterY = ballSprite.getCenterY();
				background.moveTo(ballCenterX, ballCenterY);
				synchronized (bubbleList) {
					for (Bubble bubble : bubbleList) {
						bubble.dragBy(ballCenterX, ballCenterY);
					}
				}
			}

			break;
		case 5:
			// The lamp is shown as a hint when the lights are on and the pet is tired, or when
			// they are off and it is not asleep.
			lampSprite.setVisible((state.lightsOn && state.tired)
					|| (!state.lightsOn && !state.sleeping));

			lampSprite.update(elapsed);
			break;
		case 6:
			if (microphoneSprite != null) {
				microphoneSprite.update(elapsed);
			}
			break;
		}
	}

	@Override
	public void onTimeStep(float elapsedTime) {
		updatePillowPosition();
	}

	/**
	 * Does nothing if the room does not change. Entering any room but the bedroom turns the lights
	 * on and wakes the pet; the bedroom keeps the light state and only matches the lamp bitmap to
	 * it. The kitchen and lab reload their inventories first. section is assigned before
	 * showSectionTip because the tip is chosen by section.
	 */
	public void setSection(int newSection) {
		if (section != newSection) {
			switch (newSection) {
			case 1:
				refreshFridge();

				state.lightsOn = true;
				state.wakeUp();
				background.wakeUp();
				break;
			case 2:
				state.lightsOn = true;
				state.wakeUp();
				background.wakeUp();
				break;
			case 3:
				refreshShelf();

				state.lightsOn = true;
				state.wakeUp();
				background.wakeUp();
				break;
			case 4:
				state.lightsOn = true;
				state.wakeUp();
				background.wakeUp();
				break;
			case 5:
				if (state.lightsOn) {
					lampSprite.setBitmap(lampOnBitmap);
				} else {
					lampSprite.setBitmap(lampOffBitmap);
				}
				break;
			case 6:
				state.lightsOn = true;
				state.wakeUp();
				background.wakeUp();
				break;
			}

			titleLabel3.setText(getRoomName(newSection));

			// The microphone runs only in the hall and only while the user hasn't turned it off.
			if (newSection == 6 && !app.disableMicro) {
				startMicrophone();
			} else {
				stopMicrophone();
			}

			section = newSection;
			showSectionTip();
		}
	}

	/**
	 * The wallpapers go first and then the pet, so drawBackItems puts the bathroom's soap bubbles
	 * and drops over the pet. The floor shade, shop and room props follow, and the header is drawn
	 * only when no screen is open. The bedroom's darkening covers the room props but not the
	 * header, and super draws last.
	 */
	@Override
	public void drawScene(Canvas g, float elapsedTime) {
		drawRooms(g);

		background.draw(g);

		drawBackItems(g);

		// The pet's bubbles stay with it in every room, so they are drawn without the rooms' slide.
		synchronized (bubbleList) {
			for (Bubble bubble : bubbleList) {
				bubble.draw(g);
			}
		}

		g.drawRect(0, floorTop, screenWidth, screenHeight, shadowPaint);

		shopSprite.draw(g);
		shopLabel.draw(g);

		switch (section) {
		case 1:
			fridgeSprite.draw(g);
			fridgeLabel.draw(g);

			fridgeLabel2.draw(g);

			if (fridgeCount > 0) {
				if (fridgeCount > 1) {
					fridgeNextIcon.draw(g);
					fridgePrevIcon.draw(g);
				}
				foodSprite.draw(g);
			}
			break;

		case 2:
			soapLabel.draw(g);
			soapSprite.draw(g);

			showerLabel.draw(g);
			showerSprite.draw(g);
			break;

		case 3:
			shelfLabel.draw(g);
			shelfSprite.draw(g);

			shelfItemLabel.draw(g);

			if (shelfCount > 0) {
				if (shelfCount > 1) {
					shelfNextIcon.draw(g);
					shelfPrevIcon.draw(g);
				}
				shelfItemSprite.draw(g);
			}
			break;

		case 4:
			joystickSprite.draw(g);
			gamesLabel.draw(g);

			ballLabel.draw(g);
			// A held ball is drawn plainly, and a free ball is drawn with elapsedTime.
			if (draggedSprite == ballSprite) {
				ballSprite.draw(g);
			} else {
				ballSprite.draw(g, elapsedTime);
			}
			break;

		case 5:
			closetSprite.draw(g);
			closetLabel.draw(g);

			lampSprite.draw(g);
			lampLabel.draw(g);

			// darken the room while the light is off
			if (!state.lightsOn) {
				g.drawColor(0x88000000);
			}
			break;

		case 6:
			doorSprite.draw(g);
			doorLabel.draw(g);

			if (microphoneSprite != null) {
				microphoneSprite.draw(g);
				microphoneLabel.draw(g);
			}
			break;
		}

		if (screen == null) {
			titleLabel3.draw(g);
			prevButton.draw(g);
			nextButton.draw(g);
			cameraButton.draw(g);
			helpButton.draw(g);
		}

		super.drawScene(g, elapsedTime);
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	@Override
	public void setScreen(Dialog2 newScreen) {
		// In the hall, every screen change extends the app's pause time by 750 before switching;
		// clearScreen does the same.
		if (section == 6) {
			App.extendPauseTime(750);
		}
		super.setScreen(newScreen);
	}

	/**
	 * Grabs a prop when the touch is not used by super and nothing is held. Food and potions can
	 * be grabbed only if their inventory is not empty, and in the bathroom the shower wins over
	 * the soap when both are hit. It returns true on every path.
	 */
	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (!super.isPanelTouched(x, y)) {
			if (draggedSprite == null) {
				switch (section) {
				case 1:
					if (fridgeCount > 0 && foodSprite.hitTest(x, y, false)) {
						draggedSprite = foodSprite;
					}
					break;

				case 2:
					if (showerSprite.hitTest(x, y, false)) {
						draggedSprite = showerSprite;
					} else if (soapSprite.hitTest(x, y, false)) {
						draggedSprite = soapSprite;
					}
					break;

				case 3:
					if (shelfCount > 0 && shelfItemSprite.hitTest(x, y, false)) {
						draggedSprite = shelfItemSprite;
					}
					break;

				case 4:
					if (ballSprite.hitTest(x, y, false)) {
						draggedSprite = ballSprite;
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Swipes count only in the upper half and with no screen open, and the horizontal travel must
	 * exceed half the width. At width 1080, dragging from 100 to 700 travels 600 > 540, so it
	 * slides left to the previous room; the same length leftward slides right.
	 */
	@Override
	public boolean forwardDrag(float ax, float ay, float bx, float by) {
		if (!super.forwardDrag(ax, ay, bx, by)) {
			if (ay < centerY && screen == null) {
				if (bx - ax > centerX) {
					slideLeft();
					app.musicPlayer.play(SoundIds.CLICK);
				} else if (bx - ax < -centerX) {
					slideRight();
					app.musicPlayer.play(SoundIds.CLICK);
				}
			}
		}
		return true;
	}

	/**
	 * p2 is the current finger point, and changeX/changeY the latest movement, which becomes the
	 * ball's speed so releasing it flings it. With nothing held, stroking needs the lights on and
	 * both points inside the pet. canTap limits strokes, and the 2-second lastSoundTime gap limits
	 * coins, which are paid only while fun is below 100.
	 */
	@Override
	public boolean handleTwoFingerDrag(float p1x, float p1y, float p2x,
			float p2y, float changeX, float changeY) {
		if (!super.handleTwoFingerDrag(p1x, p1y, p2x, p2y, changeX, changeY)) {
			if (draggedSprite != null) {
				draggedSprite.dragTo(p2x, p2y, false);

				// While the soap overlaps the pet, each move releases the next bubble from the
				// ring at the soap's center. It drifts at a random rate in [0,1) on both axes,
				// with x flipped half the time. When consumeSoap returns true, a coin is paid,
				// soapWet is set and the shower appears for rinsing.
				if (draggedSprite == soapSprite) {
					if (background.touches(soapSprite)) {
						Sprite bubble = bubbles[bubbleIndex++];
						if (bubbleIndex == bubbleCount) {
							bubbleIndex = 0;
						}
						bubble.moveTo(soapSprite.getCenterX(), soapSprite.getCenterY());
						bubble.setSpeed(0f, 0f);
						bubble.driftX = bubble.driftY = (float) Math.random();

						if (Math.random() < 0.5) {
							bubble.driftX = -bubble.driftX;
						}
						bubble.setAlpha(255);

						if (background.consumeSoap(this)) {
							spawnCoin(soapSprite.getCenterX(), soapSprite.getCenterY());
							refreshBalance();
							app.musicPlayer.play(SoundIds.WASH);
							soapWet = true;
							showerSprite.setVisible(true);
						}
					}
				} else if (draggedSprite == foodSprite) {
					if (MathUtils.distance(p2x, p2y, background.x, background.y) < tapRadius) {
						background.placeFood((DishRecord) fridgeInventory.current.ref.get());
					}
				} else if (draggedSprite == ballSprite) {
					// Flags ballMoving so updateFrame keeps the physics going after release.
					ballSprite.dragTo(p2x, p2y, true);
					ballSprite.speedX = changeX;
					ballSprite.speedY = changeY;
					ballMoving = true;
				}
			} else {
				if (state.lightsOn
						&& background.contains(p1x, p1y)
						&& background.contains(p2x, p2y)) {
					double time = SystemClock.elapsedRealtime() / 1000.0;
					if (background.canTap(time)) {
						state.stroke();

						if (state.fun < 100 && time > lastSoundTime) {
							lastSoundTime = time + 2;
							state.achievements.petting.increment();

							refreshBalance();
							spawnCoin(background.x, background.y);
							app.musicPlayer.play(SoundIds.COIN);
						}

						if (section == 6) {
							App.extendPauseTime(1500);
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * The pet's gaze and its bubbles follow the finger unless the lights are off or, in the game
	 * room, a flung ball is drawing the gaze.
	 */
	@Override
	public void onDragMove(float dragX, float dragY) {
		if (state.lightsOn && (!ballMoving || section != 4)) {
			background.moveTo(dragX, dragY);
			synchronized (bubbleList) {
				for (Bubble bubble : bubbleList) {
					bubble.dragBy(dragX, dragY);
				}
			}
		}

		// shower held above the pet: falling water pops the soap bubbles
		if (section == 2 && draggedSprite == showerSprite
				&& dragY < background.y && Math.abs(dragX - background.x) < background.centerWidth) {
			// A drop falls at a random x between the water's left edge and the sprite's right
			// edge; shower x 100, offset 30 and width 200 give a range of 130 to 300.
			float waterLeft = showerSprite.x + showerOffsetX;
			float dropX = waterLeft + (float) Math.random() * (showerSprite.x + showerSprite.width - waterLeft);
			Sprite[] allBubbles = bubbles;
			boolean allPopped = true;
			boolean anyBubble = false;
			boolean pop = false;
			// Pops each visible bubble whose center is within its pivotX of the drop. allPopped is
			// read after the pop, so a bubble popped in this pass counts as popped. anyBubble
			// keeps the wash from finishing when no bubble is out at all.
			for (Sprite bubble : allBubbles) {
				if (bubble.alpha > 0) {
					anyBubble = true;
					if (Math.abs(dropX - bubble.getCenterX()) < bubble.pivotX) {
						bubble.stopMotion();
						bubble.setAlpha(0);
						pop = true;
					}

					if (allPopped) {
						allPopped = bubble.alpha == 0;
					}
				}
			}

			// A pop launches the next ring drop from the shower's water start and plays the wash
			// sound.
			if (pop) {
				Sprite raindrop = raindrops[dropIndex++];
				if (dropIndex == rainCount) {
					dropIndex = 0;
				}
				raindrop.moveTo(dropX, showerSprite.y + showerOffsetY);
				background.washSound.play();
			}

			// Once every bubble is rinsed, the washing reward is paid only if this wash earned
			// soapWet. The shower is then hidden and the soap effect ends.
			if (anyBubble && allPopped) {
				if (soapWet) {
					soapWet = false;
					state.achievements.washing.increment(5);
					spawnCoin(background.x, background.y);
					refreshBalance();
					app.musicPlayer.play(SoundIds.WASH);
				}

				showerSprite.setVisible(false);
				background.endSoap();
			}
		}
	}

	/**
	 * Handles the release of the held prop. Food dropped where canDrop allows is eaten and removed
	 * from the fridge. A potion touching the pet is used if consume returns true, and refused if
	 * not. Every prop but the ball is then sent toward its home target, and a ball left outside
	 * the play area is clamped back in. draggedSprite is cleared so the next touch can grab again.
	 */
	@Override
	protected boolean cancelDrag(float x, float y) {
		if (!super.cancelDrag(x, y) && draggedSprite != null) {
			if (draggedSprite == foodSprite) {
				DishRecord dish = (DishRecord) fridgeInventory.current.ref.get();
				if (background.canDrop(dish, x, y)) {
					dish.eat(state, this);
					fridgeInventory.removeCurrent();
					// refreshFridge shows the next dish and updates fridgeItemX/Y before the
					// sprite is hidden and given those as its target.
					refreshFridge();
					foodSprite.setAlpha(0);
				}

				foodSprite.targetX = fridgeItemX;
				foodSprite.targetY = fridgeItemY;
			} else if (draggedSprite == showerSprite) {
				showerSprite.targetX = showerX;
				showerSprite.targetY = showerY;
			} else if (draggedSprite == soapSprite) {
				soapSprite.targetX = soapX;
				soapSprite.targetY = soapY;
				if (!state.sleeping) {
					background.washSound.stop();
				}
			} else if (draggedSprite == shelfItemSprite) {
				if (background.touches(shelfItemSprite)) {
					if (((Potion) shelfInventory.current.ref.get()).consume(state, background, this)) {
						shelfItemSprite.setAlpha(0);
						shelfInventory.removeCurrent();
						refreshShelf();
					} else {
						background.refuse();
					}
				}

				shelfItemSprite.targetX = shelfItemX;
				shelfItemSprite.targetY = shelfItemY;
			} else if (draggedSprite == ballSprite) {
				if (ballSprite.x < 0) {
					ballSprite.x = 0;
				} else if (ballSprite.x + ballSprite.width > screenWidth) {
					ballSprite.x = screenWidth - ballSprite.width;
				}
				if (ballSprite.y < topBarHeight) {
					ballSprite.y = topBarHeight;
				} else if (ballSprite.y + ballSprite.height > screenHeight) {
					ballSprite.y = screenHeight - ballSprite.height;
				}
			}
			draggedSprite = null;
		}

		// Leaves the gaze on the ball when it is still flying in the game room; otherwise it
		// recenters.
		if (!ballMoving || section != 4) {
			background.moveTo(0, 0);
			synchronized (bubbleList) {
				for (Bubble bubble : bubbleList) {
					bubble.dragBy(0, 0);
				}
			}
		}
		return true;
	}

	@Override
	public void clearScreen() {
		if (section == 6) {
			App.extendPauseTime(750);
		}
		super.clearScreen();
	}

	/**
	 * When super does not use the tap, it is checked in order: header buttons, then the pet's
	 * bubbles, then the current room's props. Only the first match acts.
	 */
	@Override
	public boolean handleTap(float x, float y) {
		if (!super.handleTap(x, y)) {
			if (screen == null && nextButton.hitTest(x, y, false)) {
				app.musicPlayer.play(SoundIds.CLICK);
				slideRight();
			} else if (screen == null && prevButton.hitTest(x, y, false)) {
				app.musicPlayer.play(SoundIds.CLICK);
				slideLeft();
			} else if (screen == null && cameraButton.hitTest(x, y, false)) {
				app.musicPlayer.play(SoundIds.CAMERA);
				if (section != 4 || !ballMoving) {
					background.moveTo(0, 0);
					background.resetPose();
					synchronized (bubbleList) {
						for (Bubble bubble : bubbleList) {
							bubble.dragBy(0, 0);
						}
					}
				}

				setScreen(new PlainDialog(app, state, this));

				float defaultWidth = titleLabel3.x;

				titleLabel3.x = 15 * scale;
				titleLabel3.setAlign(Paint.Align.LEFT);

				updateMessage();

				messageLabel.placeAt(screenWidth - titleLabel3.x, titleLabel3.y);
				messageLabel.setAlign(Paint.Align.RIGHT);
				try {
					Bitmap bitmap = Bitmap.createBitmap((int) screenWidth, (int) screenHeight, Bitmap.Config.RGB_565);
					Canvas g = new Canvas(bitmap);
					drawScene(g, 0);
					messageLabel.draw(g);
					titleLabel3.draw(g);

					setScreen(new NewPhotoScreen(app, state, this, bitmap));
				} catch (OutOfMemoryError e) {
					app.sendTextMessage("Oups, not enough memory! Try again");
				}

				titleLabel3.x = defaultWidth;
				titleLabel3.setAlign(Paint.Align.CENTER);
			} else {
				// The first bubble hit is popped for a coin, removed through the iterator, and the
				// method returns, so one tap pops at most one bubble and reaches no prop behind
				// it.
				synchronized (bubbleList) {
					Iterator<Bubble> i = bubbleList.iterator();
					while (i.hasNext()) {
						Bubble bubble = i.next();
						if (bubble.hitTest(x, y, false)) {
							if (section == 6) {
								App.extendPauseTime(1000);
							}

							state.popBubble();
							refreshBalance();
							spawnCoin(bubble.getCenterX(), bubble.getCenterY());
							app.musicPlayer.play(SoundIds.COIN);
							i.remove();
							return true;
						}
					}
				}

				switch (section) {
				case 1:
					// The arrows are checked only when there is more than one dish, matching when
					// drawScene shows them.
					if (fridgeCount > 1 && fridgeNextIcon.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						fridgeInventory.next();
						refreshFridge();
					} else if (fridgeCount > 1 && fridgePrevIcon.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						fridgeInventory.previous();
						refreshFridge();
					} else if (fridgeSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						setScreen(new FridgeScreen(app, state, this, null));
					} else if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.kitchen, R.string.kitchen_tip, true);
					}
					break;
				case 2:
					if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.bathroom, R.string.bathroom_tip, true);
					}
					break;
				case 3:
					if (shelfCount > 1 && shelfNextIcon.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						shelfInventory.next();
						refreshShelf();
					} else if (shelfCount > 1 && shelfPrevIcon.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						shelfInventory.previous();
						refreshShelf();
					} else if (shelfSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						setScreen(new ShelfScreen(app, state, this, null));
					} else if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.lab, R.string.lab_tip, true);
					}
					break;
				case 4:
					if (joystickSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						setScreen(new GameSelectMenu(app, state, this, null, null));
					} else if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (ballSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ballSprite.spinSpeed = ballSprite.speedY = ballSprite.speedX = 0;
						ballSprite.targetX = centerX - ballSprite.width / 2;
						ballSprite.targetY = ballY - ballSprite.height / 2;
						ballMoving = false;

					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.gameroom, R.string.gameroom_tip, true);
					}
					break;
				case 5:
					// Turning the light on wakes the pet. Turning it off puts a sleepy pet to
					// sleep, and otherwise plays a refusal at 1.25 - 0.25 * energy, e.g. 1.0 at
					// energy 1 and 1.25 at energy 0.
					if (lampSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						state.lightsOn = !state.lightsOn;
						if (state.lightsOn) {
							lampSprite.setBitmap(lampOnBitmap);

							state.wakeUp();
							background.wakeUp();
						} else {
							lampSprite.setBitmap(lampOffBitmap);

							if (state.isSleepy()) {
								state.fallAsleep();
								background.fallAsleep();
							} else {
								app.musicPlayer.play(SoundIds.REFUSE,
										1.25f - 0.25f * state.energy);
							}
						}
					} else if (closetSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						setScreen(new ClosetDialog(app, state, this, null, background));
					} else if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.bedroom, R.string.bedroom_tip, true);
					}
					break;
				case 6:
					if (doorSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						app.goOutside(state.getOutsideScene(), state.getOutsideSpot(), state, null);
					} else if (microphoneSprite != null && microphoneSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						// Flips the user's microphone choice; updateMicrophone starts or stops
						// recording to match.
						app.disableMicro = !app.disableMicro;
						updateMicrophone();
					} else if (shopSprite.hitTest(x, y, false)) {
						app.musicPlayer.play(SoundIds.CLICK);
						ShopViewList shopView = new ShopViewList(app, state, this, null, background);
						setScreen(shopView);
					} else if (screen == null && helpButton.hitTest(x, y, false)) {
						App.extendPauseTime(750);
						app.musicPlayer.play(SoundIds.CLICK);
						app.showConfirmDialog(R.string.hall, R.string.hall_tip, true);
					}
					break;
				}
			}
		}
		return true;
	}

	/**
	 * Back steps from an open screen to its parent, or closes it if it has none; with no screen
	 * open it sends the app to the background.
	 */
	@Override
	public void pauseCurrentScreen() {
		if (screen != null) {
			app.musicPlayer.play(SoundIds.CLICK);
			if (screen.parent != null) {
				setScreen(screen.parent);
			} else {
				clearScreen();
			}
		} else {
			app.musicPlayer.play(SoundIds.CLICK);
			app.moveTaskToBack(true);
		}
	}

	@Override
	protected int getNumUiCoins() {
		return 2;
	}

	public int getSection() {
		return section;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}

	/**
	 * Opens settings over the current screen, which becomes its parent, unless settings are
	 * already shown.
	 */
	@Override
	public void initScene() {
		if (screen == null || !(screen instanceof SettingsScreen)) {
			app.musicPlayer.play(SoundIds.CLICK);
			setScreen(new SettingsScreen(app, state, this, screen));
		}
	}

	/**
	 * In the hall, onShow stops the microphone and onHide restarts it unless the user turned it
	 * off; onPanelClosed stops it as well.
	 */
	@Override
	public void onShow() {
		super.onShow();
		if (section == 6) {
			stopMicrophone();
		}
	}

	@Override
	public void onHide() {
		super.onHide();
		if (section == 6 && !app.disableMicro) {
			startMicrophone();
		}
	}

	@Override
	public void onPanelClosed() {
		super.onPanelClosed();
		if (section == 6) {
			stopMicrophone();
		}
	}

	/**
	 * x is random across the screen width minus the bubble width, plus the bubble's offsetX. y
	 * lies on a parabola under the pet, background.y + 140 * scale - 50 * scale * (dx /
	 * centerX)^2. A bubble right at the pet's x sits 140 * scale below its y, and one centerX away
	 * sits 90 * scale below, higher on screen.
	 */
	public void spawnBubble() {
		Bubble bubble = new Bubble();
		float bubbleX = (float) (bubble.offsetX + Math.random() * (screenWidth - bubble.width));
		bubble.moveTo(bubbleX, (float) (background.y + 140 * scale - (50 * scale) * Math.pow(Math.abs(bubbleX - background.x) / centerX, 2)));

		// relayout calls this while holding bubbleList's lock, the state's update for a new bubble without it.
		synchronized (bubbleList) {
			bubbleList.add(bubble);
		}
	}

	/**
	 * Takes a fresh count of the fridge. When it is empty, only the label changes and is lowered
	 * to 30 * scale above the bottom. Otherwise the current dish's bitmap and home position are
	 * set, and the label reads the dish name and count, e.g. " x3" for three.
	 */
	public void refreshFridge() {
		fridgeCount = fridgeInventory.size();

		if (fridgeCount == 0) {
			fridgeLabel2.setText(app.getString(R.string.fridge_empty));
			fridgeLabel2.placeAt(centerX, screenHeight - 30 * scale);
		} else {
			FridgeSlot item = fridgeInventory.current;
			DishRecord dish = (DishRecord) item.ref.get();
			foodSprite.setBitmap(dish.getInfo().getBitmap());
			foodSprite.moveTo(centerX, screenHeight - 80 * scale);
			fridgeItemX = foodSprite.x;
			fridgeItemY = foodSprite.y;

			fridgeLabel2.setText(dish.getInfo().getName() + " x" + item.count);
			fridgeLabel2.placeAt(centerX, screenHeight - 10 * scale);
		}
	}

	/**
	 * Mirrors refreshFridge for potions. The potion sprite is visible only while the pet is sick
	 * and the current potion is a HealthPotion or SmallHealthPotion.
	 */
	public void refreshShelf() {
		shelfCount = shelfInventory.size();

		if (shelfCount == 0) {
			shelfItemLabel.setText(app.getString(R.string.shelf_empty));
			shelfItemLabel.placeAt(centerX, screenHeight - 30 * scale);
		} else {
			ShelfSlot item = shelfInventory.current;
			Potion potion = (Potion) item.ref.get();

			shelfItemSprite.setBitmap(potion.loadIcon(app));
			shelfItemSprite.moveTo(centerX, screenHeight - 80 * scale);
			shelfItemX = shelfItemSprite.x;
			shelfItemY = shelfItemSprite.y;
			shelfItemLabel.setText(potion.getName() + " x" + item.count);
			shelfItemLabel.placeAt(centerX, screenHeight - 10 * scale);

			if (state.sick
					&& (potion instanceof HealthPotion
							|| potion instanceof SmallHealthPotion)) {
				shelfItemSprite.setVisible(true);
			} else {
				shelfItemSprite.setVisible(false);
			}
		}
	}

	/**
	 * Steps forward through 1 to 6 and wraps to 1. The old room is the left one and the new room
	 * the right one. Starting the offset at screenWidth shows the old room, and easing to 0 slides
	 * the new room in from the right.
	 */
	protected void slideRight() {
		previousSection = section;

		switch (section) {
		case 1:
			setSection(2);
			break;
		case 2:
			setSection(3);
			break;
		case 3:
			setSection(4);
			break;
		case 4:
			setSection(5);
			break;
		case 5:
			setSection(6);
			break;
		case 6:
			setSection(1);
			break;
		}

		nextSection = section;
		slideOffset = screenWidth;
		scrollLeft = true;
		transitioning = true;
	}

	/**
	 * Steps back through 6 to 1 and wraps to 6. The old room is the right one and the new room the
	 * left one. Starting the offset at 0 shows the old room, and easing to screenWidth slides the
	 * new room in from the left.
	 */
	protected void slideLeft() {
		nextSection = section;
		switch (section) {
		case 1:
			setSection(6);
			break;
		case 2:
			setSection(1);
			break;
		case 3:
			setSection(2);
			break;
		case 4:
			setSection(3);
			break;
		case 5:
			setSection(4);
			break;
		case 6:
			setSection(5);
			break;
		}
		previousSection = section;
		slideOffset = 0;
		scrollLeft = false;
		transitioning = true;
	}

	/**
	 * Dims the microphone sprite to alpha 128 with the "off" label when disabled, and shows it at
	 * full alpha otherwise. Recording is started or stopped only while in the hall.
	 */
	public void updateMicrophone() {
		if (microphoneSprite != null) {
			if (app.disableMicro) {
				if (section == 6) {
					stopMicrophone();
				}
				microphoneSprite.setAlpha(128);
				microphoneLabel.setText(App.getStringById(R.string.off));
			} else {
				if (section == 6) {
					startMicrophone();
				}
				microphoneSprite.setAlpha(255);
				microphoneLabel.setText(App.getStringById(R.string.microphone));
			}
		}
	}

	/**
	 * Clamps at most one axis of the ball into the play area for the new bitmap's size. If it has
	 * no horizontal speed, the ball is also moved back to its resting spot. The ball's sound and
	 * volume are cached for bounces.
	 */
	public void setBall(BallItem ballItem) {
		Ball ball = ballItem.getBall();
		ballSprite.setBitmap(ball.getBitmap());

		if (ballSprite.x < 0) {
			ballSprite.x = 0;
		} else if (ballSprite.x + ballSprite.width > screenWidth) {
			ballSprite.x = screenWidth - ballSprite.width;
		} else if (ballSprite.y < topBarHeight) {
			ballSprite.y = topBarHeight;
		} else if (ballSprite.y + ballSprite.height > screenHeight) {
			ballSprite.y = screenHeight - ballSprite.height;
		}

		if (ballSprite.speedX == 0) {
			ballSprite.moveTo(centerX, ballY);
		}

		soundId = ball.getSoundId();
		ballVolume = ball.getVolume();
	}

	public void setBathroomWallpaper(FrameStyle wallpaper) {
		applyWallpaper(bathroomPaint, wallpaper);
	}

	public void setBedroomWallpaper(FrameStyle wallpaper) {
		applyWallpaper(bedroomPaint, wallpaper);
	}

	public void setGameRoomWallpaper(FrameStyle wallpaper) {
		applyWallpaper(gameRoomPaint, wallpaper);
	}

	public void setHallWallpaper(FrameStyle wallpaper) {
		applyWallpaper(hallPaint, wallpaper);
	}

	public void setKitchenWallpaper(FrameStyle wallpaper) {
		applyWallpaper(kitchenPaint, wallpaper);
	}

	public void setLaboratoryWallpaper(FrameStyle wallpaper) {
		applyWallpaper(laboratoryPaint, wallpaper);
	}

	/**
	 * Caches both lamp bitmaps so toggling the light only swaps bitmaps, and shows the one
	 * matching the current light state.
	 */
	public void setLamp(Lamp lamp) {
		lampOnBitmap = lamp.getOnBitmap(app);
		lampOffBitmap = lamp.getOffBitmap(app);
		lampSprite.setBitmap(state.lightsOn ? lampOnBitmap : lampOffBitmap);

		lampSprite.placeAt(centerX - lampSprite.width / 2, screenHeight - 30f * scale - lampSprite.height);
	}

	/**
	 * Repositions the pillow because its offset under the avatar depends on the new style.
	 */
	public void setPillow(PillowSlot pillow) {
		pillowStyle = pillow.getPillow();
		pillowSprite.setBitmap(pillowStyle.renderIcon(false));

		updatePillowPosition();
	}

	public void setShower(ShowerItem shower) {
		showerSprite.setBitmap(shower.getBitmap(app));
		showerOffsetX = shower.getOffsetX() * scale;
		showerOffsetY = shower.getOffsetY() * scale;
	}

	/**
	 * Puts the soap back at its home point and gives all 50 bubble sprites this soap's bubble
	 * bitmap.
	 */
	public void setSoap(SoapItem soap) {
		soapSprite.setBitmap(soap.getBitmap(app));
		soapSprite.placeAt(soapX, soapY);

		Bitmap bubbleBitmap = soap.getBubbleBitmap(app);
		for (int i = 0; i < bubbleCount; i++) {
			bubbles[i].setBitmap(bubbleBitmap);
		}
	}
}
