package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookScreen;
import br.com.garbetia.baixarpouinfinito.network2.scene.Scene;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.settings.SettingsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * The outside of a friend's house, shown on a visit. It draws the house front, the pet and the
 * car of the friend's state, and offers a star to like or unlike the friend and a button that
 * opens the friend's guestbook. Nothing here changes the friend's state: there is no shop, phone,
 * door or game. The top bar shows the home icon, which AppView handles, and the back key also
 * leads home.
 */
public class FriendOutsideView extends AppView {

	/** The sections a visitor can see, in the order the arrows go through them. */
	private static final int[] SECTIONS = { 1, 2, 5 };

	/** The running activity. */
	final App owner;
	/** The friend's state, read-only. It hides AppView.app inside this class; use owner there. */
	final GameState app;
	/** The friend's user entry, from the state; LikeThread keeps its like flags and count. */
	final UserEntry friend;

	// star (like) and guestbook controls
	Sprite starSprite;
	TextLabel starCount;
	StarSpinner starSpinner;
	private Sprite guestbook;
	private TextLabel guestbookLabel;

	// landscape
	private Paint ceilingColor, floorColor;
	private Sprite sky;
	private Scene scene;
	private float groundTop;

	// section nav
	private int section;
	private TextLabel titleLabel;
	private Sprite forward, back;

	private Avatar pou;
	private PanelView panel;
	/** The friend's pet in the pet section. */
	PetData walk;
	/** The friend's pet riding in the car, in the garage. */
	PetData friendPet;
	/** The friend's car, in the garage. */
	CharacterSprite friendCar;

	public FriendOutsideView(App newApp, GameState newState, int newSection, int newSubSection) {
		super(newApp, newState);
		owner = newApp;
		app = newState;
		friend = newState.user;

		ceilingColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Full day blue, as the own outside has it at noon.
		ceilingColor.setColor(Color.argb(255, 0, 168, 255));
		floorColor = new Paint(Paint.ANTI_ALIAS_FLAG);
		scene = newState.sceneItem.selected;
		// Forcing alpha to 0xFF, as the own outside does.
		floorColor.setColor(0xFF000000 + scene.color);
		sky = new Sprite(scene.getImage(newApp));

		titleLabel = new TextLabel("", 28, Color.WHITE,
				7, Color.BLACK, newApp.typeface, 170 * scale);
		titleLabel.setAlign(Align.CENTER);
		forward = new Sprite(Utils.loadImage("icons/next.png"));
		back = new Sprite(Utils.loadImage("icons/prev.png"));

		// The same images StarUpdateListener picks after a like: L when the player likes the
		// friend, R when the friend likes the player.
		starSprite = new Sprite(Utils.loadImage("star/star" + (friend.hidden ? "L" : "")
				+ (friend.blocked ? "R" : "") + ".png"));
		starSprite.enablePressEffect();
		starCount = new TextLabel("x" + friend.likeCount, 25, Color.BLACK, 4, Color.WHITE,
				newApp.typeface, 130 * scale);
		starSpinner = new StarSpinner(starSprite);

		guestbook = new Sprite(Utils.loadImage("icons/guestbook.png"));
		guestbook.enablePressEffect();
		guestbookLabel = new TextLabel(newApp.getString(R.string.guestbook), 25, Color.BLACK, 4,
				Color.WHITE, newApp.typeface, 130 * scale);
		guestbookLabel.setAlign(Align.RIGHT);

		pou = new Avatar(newApp, newState);
		panel = new PanelView(newApp, newState);
		walk = new PetData();
		friendPet = new PetData();
		friendPet.setScale(.5f);
		friendCar = new CharacterSprite(newApp, newState);

		setSection(newSection);

		// Started last, after every field is assigned, since the task receives this view.
		new Thread(new FriendUpdateTask(this)).start();
	}

	/**
	 * Opens a guestbook screen over the view. FriendListCallback calls it when the friend's
	 * entries have loaded.
	 */
	void show(GuestbookScreen guestbookScreen) {
		setScreen(guestbookScreen);
	}

	/** Shows a section; the garden and the playground are not shown to visitors. */
	private void setSection(int newSection) {
		section = 1;
		for (int s : SECTIONS) {
			if (s == newSection) {
				section = newSection;
			}
		}
		titleLabel.setText(OutsideView.getSectionName(section));
		placePou();
		pou.placeAtTarget();
		pou.applyTargetScale();
	}

	/** Goes step places along SECTIONS, wrapping round. */
	private void moveSection(int step) {
		int index = 0;
		for (int i = 0; i < SECTIONS.length; ++i) {
			if (SECTIONS[i] == section) {
				index = i;
			}
		}
		setSection(SECTIONS[(index + step + SECTIONS.length) % SECTIONS.length]);
	}

	/** Puts Avatar in the car in the garage, or at his idle spot elsewhere. */
	private void placePou() {
		pou.speedX = 0;
		pou.speedY = 0;
		if (section == 5) {
			// The anchor is 0 until FriendUpdateTask has set the car model, so this runs on every
			// frame in the garage too.
			pou.targetScale = 0.3f;
			pou.targetX = friendCar.getAnchorX();
			pou.targetY = friendCar.getAnchorY();
		} else {
			pou.targetScale = 0.5f;
			pou.targetX = screenWidth * .8f;
			pou.targetY = screenHeight * .8f - pou.getHeight(0.5f);
		}
	}

	/** Leads back to the player's own home, as the home icon does. */
	private void goHome() {
		owner.sendSectionCallbackState(owner.gameState.getSection(), owner.gameState, null);
	}

	@Override
	protected void relayout() {
		super.relayout();
		groundTop = centerY + scene.getOffset() * scale;
		sky.setCenter(centerX, centerY);
		panel.setPosition(centerX, .75f * screenHeight);

		float topRowY = 85 * scale;
		float sideMargin = 15 * scale;
		back.setPosition(sideMargin, topRowY);
		forward.setPosition(screenWidth - sideMargin - forward.width, topRowY);
		titleLabel.setPosition(centerX, 124 * scale);

		// The star and the guestbook take the bottom corners, resting 20*scale above the label
		// baseline.
		final float bottomRowY = screenHeight - 10 * scale, bottomRowPartOffset = 20 * scale;
		starSprite.setPosition(sideMargin, bottomRowY - bottomRowPartOffset - starSprite.height);
		starCount.setPosition(starSprite.x, bottomRowY);
		guestbook.setPosition(screenWidth - sideMargin - guestbook.width,
				bottomRowY - bottomRowPartOffset - guestbook.height);
		guestbookLabel.setPosition(screenWidth - sideMargin, bottomRowY);

		walk.setPosition(screenWidth * .35f, screenHeight * .76f);
		friendCar.setPosition(centerX, .76f * screenHeight);

		placePou();
		pou.placeAtTarget();
		pou.applyTargetScale();
	}

	@Override
	public void updateFrame(double gameTime) {
		super.updateFrame(gameTime);

		pou.update(gameTime);
		switch (section) {
		case 2:
			walk.update(gameTime);
			break;
		case 5:
			placePou();
			friendPet.placeAt(friendCar.getBoundX(), friendCar.getBoundY());
			friendPet.update(gameTime);
			break;
		}
		pou.approachX();
		pou.approachY();

		starSpinner.update(gameTime);
		starSprite.update(gameTime);
		guestbook.update(gameTime);
	}

	@Override
	public void drawScene(Canvas canvas, float timeFraction) {
		canvas.drawRect(0, 0, screenWidth, groundTop, ceilingColor);
		canvas.drawRect(0, groundTop, screenWidth, screenHeight, floorColor);
		sky.draw(canvas);

		switch (section) {
		case 1:
			panel.draw(canvas);
			pou.draw(canvas);
			break;
		case 2:
			walk.draw(canvas);
			pou.draw(canvas);
			break;
		case 5:
			// Avatar is drawn first so the pet and the car cover him.
			pou.draw(canvas);
			friendPet.draw(canvas);
			friendCar.draw(canvas);
			break;
		}

		starSprite.draw(canvas);
		starCount.draw(canvas);
		guestbook.draw(canvas);
		guestbookLabel.draw(canvas);

		// The section bar is hidden while an overlay screen is open.
		if (screen == null) {
			titleLabel.draw(canvas);
			back.draw(canvas);
			forward.draw(canvas);
		}
		super.drawScene(canvas, timeFraction);
	}

	@Override
	public boolean handleTap(float x, float y) {
		if (!super.handleTap(x, y)) {
			if (screen == null) {
				if (starSprite.isTouched(x, y, false)) {
					owner.musicPlayer.playSound(SoundIds.CLICK);
					// Toggles the like. On success the entry holds the new flags and count, and
					// StarUpdateListener shows them.
					owner.session.setVisibility(friend, !friend.hidden, new StarUpdateListener(this));
				} else if (guestbook.isTouched(x, y, false)) {
					owner.musicPlayer.playSound(SoundIds.CLICK);
					// The screen opens only once the first page has loaded, from
					// FriendListCallback.
					owner.session.loadGuestbook(friend, 0, new FriendListCallback(this, this));
				} else if (forward.isTouched(x, y, false)) {
					owner.musicPlayer.playSound(SoundIds.CLICK);
					moveSection(1);
				} else if (back.isTouched(x, y, false)) {
					owner.musicPlayer.playSound(SoundIds.CLICK);
					moveSection(-1);
				}
			}
		}

		return true;
	}

	@Override
	public void pauseCurrentScreen() {
		owner.musicPlayer.playSound(SoundIds.CLICK);
		// Back closes the overlay to its previous screen. With no overlay it goes home.
		if (screen != null) {
			if (screen.parent != null) {
				setScreen(screen.parent);
			} else {
				clearScreen();
			}
		} else {
			goHome();
		}
	}

	@Override
	public void initScene() {
		// The settings are the player's own, not the friend's.
		if (screen == null || !(screen instanceof SettingsScreen)) {
			owner.musicPlayer.playSound(SoundIds.CLICK);
			setScreen(new SettingsScreen(owner, owner.gameState, this, screen));
		}
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	@Override
	protected int getNumUiCoins() {
		// A visit earns no coins.
		return 0;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}

	/**
	 * Turns the star once round after a like. Times are in seconds of the clock updateFrame gets,
	 * SystemClock.elapsedRealtime() / 1000.
	 */
	static class StarSpinner {
		private static final double DURATION = 0.8;

		private final Sprite star;
		private volatile double startTime = -1;

		StarSpinner(Sprite star) {
			this.star = star;
		}

		void start(double time) {
			startTime = time;
		}

		void update(double time) {
			double begin = startTime;
			if (begin < 0) {
				return;
			}
			double t = (time - begin) / DURATION;
			if (t >= 1) {
				startTime = -1;
				star.setRotation(0);
			} else if (t >= 0) {
				// Eases out: fast at first, slowing to a stop upright.
				star.setRotation((float) (360 * (1 - (1 - t) * (1 - t))));
			}
		}
	}
}
