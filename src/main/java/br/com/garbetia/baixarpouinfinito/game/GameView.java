/*
 * Base for the minigame screens: each frame it advances a pausable clock, calls the subclass's
 * tick, and draws a shared heads-up display with score, coins and pause and camera buttons. Any
 * dialog set through setScreen stops the clock by saving elapsedTime into timeOffset, and
 * clearScreen restarts it by resetting startTime. The canResume flag decides whether clearing a
 * dialog resumes play, climbs back to a lobby or leaves the section. In multiplayer the host
 * (startMultiplayer) and a guest (resumeMultiplayer) register different message handlers on each
 * player's source and exchange results as JSON. Subclasses implement tick and override the empty
 * hooks for game data, state, handlers and photos.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.os.SystemClock;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.lobby.MultiplayerLobby;
import br.com.garbetia.baixarpouinfinito.game.participant.BaseGame;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.game2.GameInfo;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.photo.NewPhotoScreen;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Os aspectos principais de um jogo são: - Conter um {@link GameInfo} - Ser
 * uma {@link AppView}
 */

public abstract class GameView extends AppView {
	protected TextLabel infoLabel;
	/**
	 * multiplayer and hosting are set by startMultiplayer, resumeMultiplayer and restartGame;
	 * started turns true in startRound and false in resetGame.
	 */
	protected boolean multiplayer, hosting, started;
	/**
	 * Index of the guest's visible player; startMultiplayer sets it to 0, which is also the pI the
	 * host writes for itself in submitResults.
	 */
	public int secondaryId;
	protected PlayerState primaryPlayer, secondaryPlayer;
	/**
	 * On the host both fields are the same list. On a guest, allPlayers is the list as received
	 * and connectedPlayers is the primary player plus every non-visible one.
	 */
	protected ArrayList<PlayerState> allPlayers, connectedPlayers;
	protected BaseGame baseGame;

	/**
	 * Guest-only time, in game seconds, when the next message 221 with the measured latency may be
	 * sent.
	 */
	private double nextSyncTime;
	/**
	 * elapsedTime is timeOffset plus the wall time since startTime; see updateFrame.
	 */
	public double elapsedTime;
	protected double timeOffset;
	protected long startTime;
	/**
	 * When true, clearScreen resumes play; finishGame, quit, applyResults and submitResults clear
	 * it so closing the next dialog goes back to a lobby or leaves.
	 */
	protected boolean canResume;
	protected br.com.garbetia.baixarpouinfinito.game2.GameState context;
	protected GameInfo settings;
	protected double frameDuration;
	protected Sprite pauseButton;
	private boolean cameraEnabled;

	protected Sprite cameraButton;
	protected EncodedCounter scoreCounter;
	protected String scoreText;
	protected EncodedCounter pointsCounter;
	protected TextLabel pointsLabel, scoreLabel;
	protected Sprite coinIcon;
	protected boolean showReadyMessage;

	private TextLabel readyLabel;

	/**
	 * Makes the first relayout open the game's controller dialog, after the screen size is known.
	 */
	protected boolean needsSetup;

	/** The phone's sideways tilt (accelerometer, on in the runner games); positive to the right. */
	protected volatile float tilt;

	/**
	 * The camera button exists only when the game info reports a timer, and the ready label only
	 * for hop games; drawScene and handleTap check the same flags.
	 */
	public GameView(App app, GameState config, br.com.garbetia.baixarpouinfinito.game2.GameState context) {
		super(app, config);
		this.context = context;
		settings = context.getGameInfo();

		frameDuration = 1.0 / 60;
		pauseButton = new Sprite(Utils.loadImage("icons/pause.png"));
		cameraEnabled = context.getGameInfo().hasTimer();
		if (cameraEnabled)
			cameraButton = new Sprite(Utils.loadImage("icons/camera.png"));

		scoreCounter = new EncodedCounter();
		scoreText = App.getStringById(R.string.score);
		scoreLabel = new TextLabel("", 33, -1, 6, Color.BLACK, app.typeface,
				225 * scale);

		pointsCounter = new EncodedCounter();
		pointsLabel = new TextLabel("", 20, Color.YELLOW, 3, Color.BLACK,
				app.typeface);
		coinIcon = new Sprite(Utils.loadImage("coin/coin_tiny.png"));

		showReadyMessage = settings.isHopGame();
		if (showReadyMessage) {
			readyLabel = new TextLabel(App.getStringById(R.string.game_ready),
					100, -1, 30, Color.BLACK, app.typeface, 450 * scale);
			readyLabel.setAlign(Paint.Align.CENTER);
		}
		needsSetup = true;
	}

	/**
	 * Host side: sends the subclass's buildGameData(null) as message 352 to every connected
	 * player.
	 */
	private void sendInitialData() {
		broadcast(352, buildGameData(null).toString());
	}

	/**
	 * Guest side: asks the host for current game data with message 351.
	 */
	private void requestLatestGameInfo() {
		JSONObject data = getLatestGameInfoRequestData();
		primaryPlayer.source.send(351, data.toString());
	}

	/**
	 * The HUD is placed in a chain from the score label, e.g. with scale 2 the score label sits at
	 * (30, 74) and the coin icon at (30, 92), with the points label 10 pixels right of the icon.
	 */
	@Override
	protected void relayout() {
		super.relayout();
		scoreLabel.setPosition(15 * scale, 37 * scale);
		coinIcon.setPosition(scoreLabel.x, scoreLabel.y + 9 * scale);
		pointsLabel.setPosition(coinIcon.x + coinIcon.width + 5 * scale, coinIcon.y + 18
				* scale);
		pauseButton.setPosition(screenWidth - scoreLabel.x - pauseButton.width, 10 * scale);
		if (cameraEnabled)
			cameraButton.setPosition(pauseButton.x - 15 * scale - cameraButton.width,
					pauseButton.y);
		if (showReadyMessage)
			readyLabel.setPosition(centerX, centerY + 40 * scale);

		// setScreen also saves the clock, so the game waits behind this dialog until it is
		// cleared.
		if (needsSetup) {
			setScreen(settings
					.createController(app, state, this, context, null));
			needsSetup = false;
		}
	}

	@Override
	public void updateFrame(double delta) {
		super.updateFrame(delta);
		// The clock and the subclass tick advance only while no dialog is on screen.
		if (screen == null) {
			// For example, with timeOffset 12.5 and 3000 ms since startTime, elapsedTime is 15.5
			// seconds.
			elapsedTime = timeOffset
					+ (SystemClock.elapsedRealtime() - startTime) / 1000.0;
			tick(elapsedTime);
			state.update();

			// A guest sends its latency at most once every 0.95 s of game time; resetGame sets the
			// first send at 1 s.
			if (multiplayer && !hosting && elapsedTime > nextSyncTime) {
				nextSyncTime = elapsedTime + 0.95;
				primaryPlayer.lastPingSent = elapsedTime;
				primaryPlayer.source.send(221, "{\"l\":"
						+ primaryPlayer.latency + "}");
			}
		}
	}

	/**
	 * Single-player points also feed the context's combo count and the saved stats; in multiplayer
	 * only the on-screen counter changes.
	 */
	protected void addPoints(int n) {
		pointsCounter.add(n);
		setPointsText(pointsCounter.getValue());
		if (!multiplayer) {
			context.comboCount.add(n);
			state.stats.points.add(n);
		}
	}

	/** A coin earned at (x, y): counted, shown flying up from there, and heard. */
	protected void collectCoin(float x, float y) {
		addPoints(1);
		spawnCoin(x, y);
		app.musicPlayer.play(SoundIds.COIN);
	}

	/** A paint of one colour, smooth at the edges. */
	protected static Paint fill(int color) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		return p;
	}

	/** Edges of the time bar, for the games that show one. */
	protected float barTop, barBottom;

	/** Places the time bar top pixels down, height tall, with a label (or null) at its left end. */
	protected void layoutTimeBar(float top, float height, TextLabel label) {
		barTop = top;
		barBottom = top + height;
		if (label != null)
			label.setPosition(15 * scale, barBottom - 8 * scale);
	}

	/** Draws the time bar across the screen, its left part (0 to 1 of it) in the full paint. */
	protected void drawTimeBar(Canvas c, double part, Paint full, Paint empty, TextLabel label) {
		// A part of 0.25 on a 1080-pixel-wide screen fills 270 pixels; a negative part is treated
		// as 0, so the bar shows only the empty paint.
		float x = (float) (screenWidth * Math.max(0, part));
		c.drawRect(0, barTop, x, barBottom, full);
		c.drawRect(x, barTop, screenWidth, barBottom, empty);
		if (label != null)
			label.draw(c);
	}

	/**
	 * Stores the negated x reading, so tilting to the right gives a positive tilt.
	 */
	@Override
	public void handleSensor(SensorEvent event) {
		// Accelerometer x: tilting the top edge to the right gives a negative value.
		if (event.values != null && event.values.length > 0)
			tilt = -event.values[0];
	}

	/**
	 * Registers the same handler for messageType on every connected player's source.
	 */
	protected void broadcast(int messageType, ResponseListener handler) {
		for (PageItem player : connectedPlayers) {
			player.source.registerHandler(messageType, handler);
		}
	}

	protected void broadcast(int messageType, String message) {
		for (PageItem player : connectedPlayers) {
			player.source.send(messageType, message);
		}
	}

	/**
	 * Skips the given player by reference, not by index.
	 */
	protected void broadcastExcept(int messageType, String message,
			PageItem exception) {
		for (PageItem player : connectedPlayers) {
			if (player != exception)
				player.source.send(messageType, message);
		}
	}

	protected void drawOverlay(Canvas c) {
	}

	/**
	 * The HUD is drawn only while no dialog is shown, and the ready label only in multiplayer
	 * before the round starts.
	 */
	@Override
	public void drawScene(Canvas c, float time) {
		super.drawScene(c, time);
		if (screen == null) {
			scoreLabel.draw(c);
			coinIcon.draw(c);
			pointsLabel.draw(c);

			pauseButton.draw(c);
			if (cameraEnabled)
				cameraButton.draw(c);
			if (multiplayer && !started)
				readyLabel.draw(c);
		}
	}

	protected void onPlayerLeft(PageItem player) {
	}

	/**
	 * Host setup. multiplayer and hosting must be set before resetGame, which branches on them.
	 * Every player's old handlers are cleared and replaced with one shared set for messages 321,
	 * 351 and 221, with a LeaveGameHandler as connection listener. Subclass host handlers are
	 * added, the initial data is broadcast as 341 (failures ignored), canResume is set so
	 * clearScreen starts the clock, and after 2 s a TimeoutTask runs on a java.util.Timer thread.
	 */
	public final void startMultiplayer(BaseGame minigames, PlayerState primary,
			ArrayList<PlayerState> others) {
		multiplayer = true;
		hosting = true;
		secondaryId = 0;
		primaryPlayer = primary;
		allPlayers = others;
		connectedPlayers = others;
		baseGame = minigames;

		LeaveGameHandler returnToPauseHandler = new LeaveGameHandler(
				this, this);

		ReadyHandler broadcastStartHandler = new ReadyHandler(this,
				returnToPauseHandler);

		QueryHandler queryHandler = new QueryHandler(this);
		SyncHandler syncHandler = new SyncHandler(this);

		for (PageItem player : others) {
			player.source.clearHandlers();
			player.source.listener = returnToPauseHandler;
			player.source.registerHandler(321,
					broadcastStartHandler);
			player.source.registerHandler(351, queryHandler);
			player.source
					.registerHandler(221, syncHandler);
		}

		registerHostHandlers();
		resetGame();
		JSONObject state = getInitialMultiplayerGameData();
		try {
			broadcast(341, state.toString());
		} catch (Exception e) {
		}
		canResume = true;
		clearScreen();
		app.musicPlayer.play(SoundIds.GAME_START);
		new Timer().schedule(new TimeoutTask(this), 2000);
	}

	/**
	 * Guest setup. The one visible player becomes secondaryPlayer and secondaryId, and the others
	 * join the primary in connectedPlayers. All handlers go on the primary (host) source only. The
	 * received gameData is applied after resetGame, so the reset cannot overwrite it.
	 */
	public final void resumeMultiplayer(BaseGame minigames,
			PlayerState primary, ArrayList<PlayerState> others, JSONObject gameData) {
		multiplayer = true;
		hosting = false;
		primaryPlayer = primary;
		allPlayers = others;
		baseGame = minigames;

		connectedPlayers = new ArrayList<>();
		connectedPlayers.add(primary);
		for (PlayerState j : others) {
			if (j.visible) {
				secondaryPlayer = j;
				secondaryId = j.index;
			} else
				connectedPlayers.add(j);
		}

		primary.source.clearHandlers();
		primary.source.listener = new ConnectionLostHandler(this,
				this);
		primary.source.registerHandler(321,
				new PlayerLeftHandler(this, this));
		primary.source.registerHandler(323,
				new RemovedFromGameHandler(this, this));
		primary.source.registerHandler(322,
				new PlayerStateHandler(this, this));
		primary.source.registerHandler(342,
				new RefreshHandler(this));
		primary.source.registerHandler(352,
				new MessageHandler(this));
		primary.source.registerHandler(341,
				new StateHandler(this));
		primary.source.registerHandler(391,
				new UpdateHandler(this));
		primary.source.registerHandler(222, new PingHandler(
				this));

		registerGuestHandlers();
		resetGame();
		applyState(gameData);

		canResume = true;
		clearScreen();
		app.soundPlayer.stop();
		app.musicPlayer.play(SoundIds.GAME_START);
	}

	/**
	 * Opening any dialog pauses the sound, stops sensors in runner games and freezes the clock by
	 * saving elapsedTime into timeOffset.
	 */
	@Override
	public void setScreen(Dialog2 newScreen) {
		app.soundPlayer.pause();
		setShowingDefaultTopBar(true);
		if (settings.isRunnerGame())
			app.stopSensors();
		timeOffset = elapsedTime;
		super.setScreen(newScreen);
	}

	protected void applyState(JSONObject state) {
	}

	protected void finishGame(boolean success, String mainText) {
		finishGame(success, mainText, null);
	}

	/**
	 * canResume is cleared before the result dialog is shown, so clearing that dialog does not
	 * resume the finished game.
	 */
	protected void finishGame(boolean success, String mainText, Object element) {
		app.musicPlayer.play(success ? SoundIds.SUCCESS : SoundIds.FAILURE);
		canResume = false;
		setScreen(settings.createController(app, state, this, context,
				new GameResult(success, mainText, scoreCounter.getValue(),
						pointsCounter.getValue(), element)));
	}

	protected JSONObject buildGameData(JSONObject localState) {
		return null;
	}

	protected abstract void tick(double delta);

	protected void setPointsText(int points) {
		pointsLabel.setText("" + points);
	}

	protected void onPlayerChanged(PageItem player) {
	}

	/**
	 * Linear search over connectedPlayers; returns null for an id not in that list.
	 */
	public PlayerState findPlayerById(int id) {
		for (PlayerState player : connectedPlayers) {
			if (player.index == id)
				return player;
		}
		return null;
	}

	protected void onStateReceived(JSONObject data) {
	}

	/**
	 * Three cases. While resumable, it resumes sound (in multiplayer only after the round started,
	 * first syncing as host or asking as guest), restarts sensors and resets startTime so the
	 * paused time is not counted. With a dialog open, it walks parents up to a MultiplayerLobby or
	 * the root dialog and shows that. Otherwise it sends section callback 4.
	 */
	@Override
	public void clearScreen() {
		if (canResume) {
			if (multiplayer) {
				if (started) {
					if (hosting)
						sendInitialData();
					else
						requestLatestGameInfo();
					app.soundPlayer.resume();
				}
			} else
				app.soundPlayer.resume();
			setShowingDefaultTopBar(false);
			if (settings.isRunnerGame())
				app.startSensors();

			startTime = SystemClock.elapsedRealtime();
			super.clearScreen();
		} else if (screen != null) {
			Dialog2 target = screen;
			while (target.parent != null
					&& !(target instanceof MultiplayerLobby)) {
				target = target.parent;
			}
			setScreen(target);
		} else {
			app.sendSectionCallbackState(4, state, null);
		}
	}

	/**
	 * Guest side of submitResults' message. Each pS entry is matched by pI: secondaryId goes to
	 * secondaryPlayer, other ids are looked up, and unknown ids are skipped. Missing sc, cC or nW
	 * keys read as 0. Winner ids in wI are resolved the same way, then the results lobby is shown
	 * and play cannot resume.
	 */
	protected void applyResults(JSONObject data) {
		JSONArray playerScores = data.optJSONArray("pS");
		if (playerScores != null) {
			final int c = playerScores.length();
			for (int i = 0; i < c; i++) {
				JSONObject playerResult = playerScores.optJSONObject(i);
				int playerId = playerResult.optInt("pI");
				if (playerId == secondaryId) {
					secondaryPlayer.teamScores.setValue(playerResult
							.optInt("sc"));
					secondaryPlayer.playerScores.setValue(playerResult
							.optInt("cC"));
					secondaryPlayer.bonuses.setValue(playerResult.optInt("nW"));
				} else {
					PlayerState player = findPlayerById(playerId);
					if (player != null) {
						player.teamScores.setValue(playerResult.optInt("sc"));
						player.playerScores.setValue(playerResult.optInt("cC"));
						player.bonuses.setValue(playerResult.optInt("nW"));
					}
				}
			}
		}

		ArrayList<PlayerState> winners = new ArrayList<>();
		JSONArray winnerIds = data.optJSONArray("wI");
		if (winnerIds != null) {
			int n = winnerIds.length();
			for (int i = 0; i < n; i++) {
				int playerId = winnerIds.optInt(i);
				if (playerId == secondaryId) {
					winners.add(secondaryPlayer);
				} else {
					PlayerState winner = findPlayerById(playerId);
					if (winner != null)
						winners.add(winner);
				}
			}
		}
		Dialog2 gameDialog = settings.createController(app,
				state, this, context, null);
		setScreen(new MultiplayerLobby(app, state, this, gameDialog,
				baseGame, primaryPlayer, allPlayers, true, winners));
		canResume = false;
		app.soundPlayer.stop();
	}

	/**
	 * A tap goes first to the base class and any dialog; the HUD buttons react only during play.
	 */
	@Override
	public boolean handleTap(float x, float y) {
		if (super.handleTap(x, y))
			return true;
		else if (screen == null) {
			if (cameraEnabled && cameraButton.isTouched(x, y, false)) {
				app.musicPlayer.play(SoundIds.CAMERA);

				// Hides both buttons before rendering, so the captured image shows the scene
				// without them; their alpha is restored after the try even if the capture fails.
				pauseButton.setAlpha(0);
				cameraButton.setAlpha(0);
				beforePhoto();
				if (infoLabel == null) {
					infoLabel = new TextLabel(settings.getTitle(), 30,
							Color.WHITE, 6, Color.BLACK, app.typeface);
					infoLabel.setAlign(Paint.Align.RIGHT);
					infoLabel.setPosition(screenWidth - 15 * scale, 35 * scale);
				}
				updateMessage();
				messageLabel.setTextSize(26);
				messageLabel.setStrokeWidth(6);
				messageLabel.setPosition(infoLabel.x, infoLabel.y
						+ 30 * scale);
				messageLabel.setAlign(Paint.Align.RIGHT);
				try {
					// Renders the scene, the game title, the message and the subclass overlay into
					// a screen-sized RGB_565 bitmap that the photo screen receives.
					final Bitmap image = Bitmap.createBitmap((int) screenWidth,
							(int) screenHeight, Bitmap.Config.RGB_565);
					final Canvas c = new Canvas(image);
					drawScene(c, 0);
					infoLabel.draw(c);
					messageLabel.draw(c);
					drawOverlay(c);
					setScreen(new NewPhotoScreen(app, state, this, image));
				} catch (OutOfMemoryError e) {
					app.sendTextMessage("Oups, not enough memory! Try again");
				} catch (Exception e) {
				}
				pauseButton.setAlpha(255);
				cameraButton.setAlpha(255);
				afterPhoto();
				return true;
			} else if (pauseButton.isTouched(x, y, false)) {
				app.musicPlayer.play(SoundIds.CLICK);
				setScreen(new GamePauseMenu(app, state, this));
				return true;
			}
		}
		return false;
	}

	/**
	 * With no dialog it opens the pause menu. From a sub-dialog it steps back to the parent, or to
	 * a new pause menu if there is none. From a game over, pause or tired screen it sends section
	 * callback 4.
	 */
	@Override
	public void pauseCurrentScreen() {
		super.pauseCurrentScreen();
		app.musicPlayer.play(SoundIds.CLICK);
		if (screen == null)
			setScreen(new GamePauseMenu(app,
					state, this));
		else {
			if (screen != null
					&& !(screen instanceof GameOverDialog || screen instanceof GamePauseMenu || screen instanceof TiredScreen)) {
				if (screen.parent != null)
					setScreen(screen.parent);
				else
					setScreen(new GamePauseMenu(app, state, this));
			} else
				app.sendSectionCallbackState(4, state, null);
		}
	}

	protected JSONObject getInitialMultiplayerGameData() {
		return new JSONObject();
	}

	protected JSONObject getLatestGameInfoRequestData() {
		return new JSONObject();
	}

	/**
	 * Covers a game shown with no dialog open by opening the pause menu.
	 */
	@Override
	public void initScene() {
		if (screen == null) {
			app.musicPlayer.play(SoundIds.CLICK);
			setScreen(new GamePauseMenu(app,
					state, this));
		}
	}

	/**
	 * The game is never left running when shown: a pause menu is opened if no dialog is up.
	 */
	@Override
	public void onShow() {
		super.onShow();
		if (screen == null)
			setScreen(new GamePauseMenu(app, state, this));
		// Asked once shown, after the view left (onPanelClosed) has turned the screen back.
		if (settings.hasSpecialMode())
			app.setRequestedOrientation(0);
	}

	/**
	 * Clears the static listener that CoinAnimation installs. Hop games also stop the data store
	 * and network receiver and, if still resumable, detach each source's listener before sending
	 * 321 "{}" and closing it.
	 */
	@Override
	public void onPanelClosed() {
		super.onPanelClosed();
		ColorPalette.listener = null;
		if (settings.hasSpecialMode())
			app.setRequestedOrientation(1);
		app.soundPlayer.stop();
		if (showReadyMessage) {
			app.dataStore.stopAll();
			if (app.isNetworkReceiverActive())
				app.networkReceiverManager
						.reset();

			if (canResume) {
				if (primaryPlayer != null && primaryPlayer.source != null) {
					primaryPlayer.source.listener = null;
					primaryPlayer.source.send(321, "{}");
					primaryPlayer.source.close();
				}
				if (allPlayers != null) {
					for (PlayerState player : allPlayers) {
						if (player.source != null) {
							player.source.listener = null;
							player.source.send(321, "{}");
							player.source.close();
						}
					}
				}
			}
		}
	}

	/**
	 * Resets the clock and counters. In multiplayer it also clears started and refreshes the local
	 * player record (primary on the host, secondary on a guest) and every connected player. A
	 * guest's first latency message is then due at 1 s.
	 */
	protected void resetGame() {
		timeOffset = 0;
		elapsedTime = 0;
		startTime = SystemClock.elapsedRealtime();
		hideCoins();
		scoreCounter.setValue(0);
		pointsCounter.setValue(0);
		pointsLabel.setText("0");
		if (multiplayer) {
			started = false;
			if (hosting)
				primaryPlayer.refresh();
			else
				secondaryPlayer.refresh();
			for (PageItem player : connectedPlayers)
				player.refresh();

			if (!hosting)
				nextSyncTime = 1;
		}
	}

	/**
	 * Single-player restart: multiplayer is cleared first so resetGame skips the network branch;
	 * each restart increments context.points.
	 */
	public void restartGame() {
		multiplayer = false;
		resetGame();
		app.soundPlayer.play(settings.getMusicRes());
		startTime = SystemClock.elapsedRealtime();
		canResume = true;
		clearScreen();
		context.points.increment();
	}

	/**
	 * The host sends 321 "{}" to every connected player; a guest sends it only to the host and
	 * closes that connection.
	 */
	public void quit() {
		if (multiplayer) {
			if (hosting)
				broadcast(321, "{}");
			else {
				primaryPlayer.source.send(321, "{}");
				primaryPlayer.source.close();
			}
		}
		setScreen(settings.createController(app, state, this, context, null));
		canResume = false;
		app.soundPlayer.stop();
	}

	protected void beforePhoto() {
	}

	protected void afterPhoto() {
	}

	protected void registerHostHandlers() {
	}

	protected void registerGuestHandlers() {
	}

	/**
	 * Only the host starts the game music here; every round increments context.maxPoints.
	 */
	protected void startRound() {
		started = true;
		app.musicPlayer.play(SoundIds.ROUND_START);
		if (hosting)
			app.soundPlayer.play(settings.getMusicRes());
		context.maxPoints.increment();
	}

	/**
	 * Each time the default top bar is shown, the balance is refreshed.
	 */
	@Override
	public void setShowingDefaultTopBar(boolean show) {
		super.setShowingDefaultTopBar(show);
		if (show)
			refreshBalance();
	}

	/**
	 * Host side. It records its own scores, finds the winners and increments their bonuses before
	 * serializing, so nW already counts this win. The host is written with pI 0, followed by each
	 * connected player. The result goes out as 391, which guests handle with UpdateHandler and
	 * applyResults. Any exception skips the whole step.
	 */
	protected void submitResults() {
		try {
			primaryPlayer.teamScores.setValue(scoreCounter.getValue());
			primaryPlayer.playerScores.setValue(pointsCounter.getValue());

			ArrayList<PlayerState> winners = findWinners();
			JSONArray winnerIds = new JSONArray();
			for (PlayerState winner : winners) {
				winnerIds.put(winner.index);
				winner.bonuses.increment();
			}
			JSONArray playerScores = new JSONArray();

			JSONObject playerJSON = new JSONObject();
			playerJSON.put("pI", 0);
			playerJSON.put("sc", primaryPlayer.teamScores.getValue());
			playerJSON.put("cC", primaryPlayer.playerScores.getValue());
			playerJSON.put("nW", primaryPlayer.bonuses.getValue());
			playerScores.put(playerJSON);
			for (PlayerState j : connectedPlayers) {
				playerJSON = new JSONObject();
				playerJSON.put("pI", j.index);
				playerJSON.put("sc", j.teamScores.getValue());
				playerJSON.put("cC", j.playerScores.getValue());
				playerJSON.put("nW", j.bonuses.getValue());
				playerScores.put(playerJSON);
			}
			JSONObject state = new JSONObject();
			state.put("pS", playerScores);
			state.put("wI", winnerIds);
			broadcast(391, state.toString());

			Dialog2 gameDialog = settings.createController(app,
					this.state, this, context, null);
			setScreen(new MultiplayerLobby(app, this.state, this, gameDialog,
					baseGame, primaryPlayer, allPlayers, true, winners));
			canResume = false;
			app.soundPlayer.stop();
		} catch (Exception e) {
		}
	}

	/**
	 * The primary player starts as the leader with the local score; ties are added and a higher
	 * score replaces the list. For example, a host with 5 against players with 7, 7 and 3 gives
	 * the two players with 7.
	 */
	protected ArrayList<PlayerState> findWinners() {
		ArrayList<PlayerState> winners = new ArrayList<>();
		winners.add(primaryPlayer);
		int bestScore = scoreCounter.getValue();
		for (PlayerState player : allPlayers) {
			int playerScore = player.teamScores.getValue();
			if (playerScore == bestScore)
				winners.add(player);
			else if (playerScore > bestScore) {
				winners.clear();
				winners.add(player);
				bestScore = playerScore;
			}
		}
		return winners;
	}

	public boolean isMultiplayer() {
		return multiplayer;
	}

	public boolean isHost() {
		return hosting;
	}

	/**
	 * Runs host setup again with the same base game and players.
	 */
	public void requestRestart() {
		startMultiplayer(baseGame, primaryPlayer, allPlayers);
	}
}
