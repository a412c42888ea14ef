package br.com.garbetia.baixarpouinfinito.game.waterhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hop across a river on floating pads. The river runs in columns to the right, each with pads in
 * one or two of three lanes; tapping the upper, middle or lower third of the screen hops to that
 * lane of the next column. Missing a pad, or staying on one until it has sunk, drops the pet in
 * the water and ends the game. Every hop scores a point; pads may carry a coin or a star worth
 * three points, and pads sink faster as the score grows.
 * <p>
 * In a local match every player hops on the same river: the host makes the columns and sends
 * them out, each player reports its hops and its fall, and the host ends the round once everyone
 * is in the water.
 */
public class WaterHopGameView extends GameView {
	private static final int LANES = 3;
	// Columns kept in memory; column c lives in slot c % RING.
	private static final int RING = 64;
	private static final int AHEAD = 7;
	private static final double HOP_TIME = 0.3;

	/** Game time of the current tick, in seconds. */
	double currentTime;
	/** This player's id in match messages ("pI"). */
	int localPlayerId;
	/** When the local player's fall finishes. */
	double localEffectTime;
	/** False only while the local player is in the air. */
	boolean localLanded;
	/** Set once the local player has fallen in. */
	boolean localSunk;
	/** The host's start message, applied by the next tick; non-null until the next round. */
	JSONObject pendingStart;

	private final WaterHopPopup[][] pads = new WaterHopPopup[RING][LANES];
	private final int[] columnIds = new int[RING];
	private final int[] lanes = new int[RING];
	private int generatedUpTo;
	private final Avatar pet;
	private final Paint waterPaint, wavePaint;
	private float columnWidth, laneTop, laneHeight;
	private float cameraX;
	private int localColumn, localLane, bonus;
	private int hopLane;
	private double hopStart, landedAt;
	private boolean startApplied;
	private WaterHopEffect localEffect;

	public WaterHopGameView(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
		super(app, config, gameState);
		Bitmap pad = Utils.loadImage("games/waterhop/pad.png");
		Bitmap coin = Utils.loadImage("coin/coin_sm.png");
		Bitmap star = Utils.loadImage("games/waterhop/star.png");
		for (int slot = 0; slot < RING; slot++)
			for (int lane = 0; lane < LANES; lane++)
				pads[slot][lane] = new WaterHopPopup(null, pad, coin, star);
		pet = new Avatar(app, config);
		waterPaint = new Paint();
		waterPaint.setColor(0xff3b8fd4);
		wavePaint = new Paint();
		wavePaint.setColor(0x33ffffff);
	}

	@Override
	protected void relayout() {
		super.relayout();
		columnWidth = screenWidth / 5;
		laneTop = topBarHeight;
		laneHeight = (screenHeight - laneTop) / LANES;
		pet.setSize(0.45f * Math.min(columnWidth, laneHeight));
	}

	private float laneY(float lane) {
		return laneTop + (lane + 0.5f) * laneHeight;
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		localPlayerId = secondaryId;
		synchronized (pads) {
			for (int slot = 0; slot < RING; slot++)
				columnIds[slot] = -1;
			generatedUpTo = 0;
		}
		pendingStart = null;
		startApplied = false;
		localColumn = 0;
		localLane = 1;
		bonus = 0;
		localLanded = true;
		localSunk = false;
		localEffect = null;
		// The first pad holds a little longer than the others.
		landedAt = 2;
		cameraX = -columnWidth;
		scoreLabel.setText(scoreText + ": 0");
		if (multiplayer) {
			for (PlayerState player : connectedPlayers) {
				WaterHopItem item = (WaterHopItem) player;
				item.finished = false;
				item.offsetY = 1;
			}
		} else
			addColumns();
	}

	/**
	 * The first column has a pad in every lane; later ones in one or two lanes, with a coin on one
	 * pad in three and a star on one in twelve.
	 */
	private JSONObject makeColumn(int column) throws JSONException {
		int mask;
		if (column == 0)
			mask = 7;
		else {
			mask = 1 << (int) (Math.random() * LANES);
			if (Math.random() < 0.5)
				mask |= 1 << (int) (Math.random() * LANES);
		}
		JSONObject data = new JSONObject();
		data.put("c", column);
		data.put("p", mask);
		int lane = (int) (Math.random() * LANES);
		if (column > 0 && (mask & (1 << lane)) != 0) {
			double kind = Math.random();
			if (kind < 0.33)
				data.put("co", lane);
			else if (kind < 0.42)
				data.put("st", lane);
		}
		return data;
	}

	/**
	 * Makes columns up to AHEAD past the farthest player; the host also sends them out.
	 */
	private void addColumns() {
		int farthest = localColumn;
		if (multiplayer)
			for (PlayerState player : connectedPlayers)
				farthest = Math.max(farthest, ((WaterHopItem) player).shape.getValue());
		try {
			while (generatedUpTo <= farthest + AHEAD) {
				JSONObject column = makeColumn(generatedUpTo);
				addColumn(column);
				if (multiplayer)
					broadcast(604, column.toString());
			}
		} catch (JSONException e) {
		}
	}

	private void addColumn(JSONObject data) {
		int column = data.optInt("c");
		int slot = column % RING;
		synchronized (pads) {
			columnIds[slot] = column;
			lanes[slot] = data.optInt("p");
			for (int lane = 0; lane < LANES; lane++) {
				WaterHopPopup pad = pads[slot][lane];
				pad.showLeft = data.optInt("co", -1) == lane;
				pad.showRight = data.optInt("st", -1) == lane;
				pad.bonusCount = pad.showRight ? 3 : 1;
				pad.scale = 1;
			}
			generatedUpTo = Math.max(generatedUpTo, column + 1);
		}
	}

	/**
	 * The pad at this column and lane, or null when there is none (or the column is not known).
	 */
	private WaterHopPopup padAt(int column, int lane) {
		int slot = column % RING;
		synchronized (pads) {
			return columnIds[slot] == column && (lanes[slot] & (1 << lane)) != 0 ? pads[slot][lane] : null;
		}
	}

	private boolean isKnown(int column) {
		synchronized (pads) {
			return columnIds[column % RING] == column;
		}
	}

	/** The other player with this id, or null. */
	PlayerState findItem(int id) {
		return findPlayerById(id);
	}

	/**
	 * Another player hopped: its new column, lane and score. The host passes it on to the rest.
	 */
	static void handleScore(WaterHopGameView view, JSONObject data) {
		WaterHopItem item = (WaterHopItem) view.findItem(data.optInt("pI"));
		if (item == null)
			return;
		item.shape.setValue(data.optInt("c"));
		item.offsetY = data.optInt("l");
		item.teamScores.setValue(data.optInt("sc"));
		item.started = true;
		if (view.hosting)
			view.broadcastExcept(603, data.toString(), item);
	}

	/** A column made by the host. */
	static void handleSpawn(WaterHopGameView view, JSONObject data) {
		view.addColumn(data);
	}

	/** The host started the round; the data holds the first columns. */
	static void handleStart(WaterHopGameView view, WaterHopItem host, JSONObject data) {
		host.started = true;
		view.pendingStart = data;
	}

	@Override
	protected void startRound() {
		// The host's first columns are made before the round runs, so its own tick does not make
		// (and send) other ones meanwhile.
		JSONObject start = new JSONObject();
		if (hosting) {
			try {
				JSONArray columns = new JSONArray();
				for (int column = 0; column <= AHEAD; column++) {
					JSONObject data = makeColumn(column);
					addColumn(data);
					columns.put(data);
				}
				start.put("cols", columns);
			} catch (JSONException e) {
			}
		}
		super.startRound();
		if (hosting)
			broadcast(605, start.toString());
	}

	@Override
	protected void onPlayerLeft(PageItem player) {
		// A player who left counts as out, so the round can still end.
		((WaterHopItem) player).finished = true;
	}

	@Override
	protected void registerHostHandlers() {
		for (PlayerState player : connectedPlayers) {
			player.source.registerHandler(601, new PlayerHitEventHandler(this));
			player.source.registerHandler(602, new PlayerMissEventHandler(this));
			player.source.registerHandler(603, new ScoreEventHandler(this));
		}
	}

	@Override
	protected void registerGuestHandlers() {
		primaryPlayer.source.registerHandler(601, new PlayerHitEventHandler(this));
		primaryPlayer.source.registerHandler(602, new PlayerMissEventHandler(this));
		primaryPlayer.source.registerHandler(603, new ScoreEventHandler(this));
		primaryPlayer.source.registerHandler(604, new SpawnEventHandler(this));
		primaryPlayer.source.registerHandler(605, new StartEventHandler(this));
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		boolean panel = super.isPanelTouched(x, y);
		if (!panel && screen == null && y > laneTop && localLanded && !localSunk
				&& (!multiplayer || started)) {
			hopLane = Math.min(LANES - 1, (int) ((y - laneTop) / laneHeight));
			// A joining player waits until the host's next column has come in.
			if (isKnown(localColumn + 1)) {
				localLanded = false;
				hopStart = currentTime;
				app.musicPlayer.play(SoundIds.JUMP_1);
			}
		}
		return panel;
	}

	/**
	 * The local player falls in: a miss when it hopped into the water, a hit when its pad sank.
	 */
	private void sink(boolean hit) {
		localEffectTime = currentTime + 0.5;
		localLanded = true;
		localSunk = true;
		if (multiplayer)
			send(hit ? 601 : 602, "{\"pI\":" + localPlayerId + "}");
	}

	/**
	 * The host talks to every player; a joining player only to the host.
	 */
	private void send(int type, String message) {
		if (hosting)
			broadcast(type, message);
		else
			primaryPlayer.source.send(type, message);
	}

	private float sinkTime() {
		return Math.max(0.8f, 2.2f - 0.04f * scoreCounter.getValue());
	}

	@Override
	public void tick(double time) {
		currentTime = time;
		if (multiplayer && !started)
			return;
		if (pendingStart != null && !startApplied) {
			startApplied = true;
			JSONArray columns = pendingStart.optJSONArray("cols");
			for (int i = 0; columns != null && i < columns.length(); i++)
				addColumn(columns.optJSONObject(i));
		}
		if (!localLanded && time >= hopStart + HOP_TIME) {
			localLanded = true;
			localColumn++;
			localLane = hopLane;
			WaterHopPopup pad = padAt(localColumn, localLane);
			if (pad == null) {
				sink(false);
			} else {
				landedAt = time;
				app.musicPlayer.play(SoundIds.TAP);
				if (pad.showLeft) {
					pad.showLeft = false;
					addPoints(pad.bonusCount);
					spawnCoin(localColumn * columnWidth - cameraX, laneY(localLane));
					app.musicPlayer.play(SoundIds.COIN);
				}
				if (pad.showRight) {
					pad.showRight = false;
					bonus += pad.bonusCount;
					app.musicPlayer.play(SoundIds.BONUS);
				}
				scoreCounter.setValue(localColumn + bonus);
				scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
				if (multiplayer)
					send(603, "{\"pI\":" + localPlayerId + ",\"c\":" + localColumn + ",\"l\":" + localLane
							+ ",\"sc\":" + scoreCounter.getValue() + "}");
			}
		}
		// The pad under the player shrinks away once it is stood on for a while.
		WaterHopPopup under = padAt(localColumn, localLane);
		if (localLanded && !localSunk && under != null) {
			float sunk = (float) ((time - landedAt) / sinkTime());
			under.scale = Math.max(0.3f, 1 - 0.7f * sunk);
			if (sunk >= 1)
				sink(true);
		}
		if (localSunk && localEffect == null) {
			localEffect = new WaterHopEffect(localColumn * columnWidth, laneY(localLane), localEffectTime - 0.5);
			app.musicPlayer.play(SoundIds.SPLASH_1);
		}
		if (!multiplayer || hosting)
			addColumns();
		if (multiplayer) {
			boolean everyoneIn = localSunk;
			for (PlayerState player : connectedPlayers) {
				WaterHopItem item = (WaterHopItem) player;
				if (item.finished && item.effect == null)
					item.effect = new WaterHopEffect(item.shape.getValue() * columnWidth, laneY(item.offsetY), item.elapsed - 0.5);
				// The host passes each fall on once; "hit" marks it as passed on.
				if (hosting && item.finished && !item.hit) {
					item.hit = true;
					broadcastExcept(602, "{\"pI\":" + item.playerId + "}", item);
				}
				everyoneIn &= item.finished;
			}
			if (hosting && everyoneIn && time > localEffectTime + 1) {
				localEffectTime = Double.MAX_VALUE;
				submitResults();
			}
		} else if (localSunk && time > localEffectTime + 0.6) {
			finishGame(false, App.getStringById(R.string.game_fell));
		}
		cameraX += ((localColumn - 1.2f) * columnWidth - cameraX) * 0.15f;
	}

	@Override
	public void drawScene(Canvas canvas, float interpolation) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, waterPaint);
		if (screen == null) {
			// Ripples drifting down the river.
			float drift = (float) (currentTime * 40 * scale % laneHeight);
			for (float y = laneTop + drift - laneHeight; y < screenHeight; y += laneHeight / 2)
				canvas.drawRect(0, y, screenWidth, y + 3 * scale, wavePaint);
			int first = Math.max(0, (int) (cameraX / columnWidth) - 1);
			for (int column = first; column < first + 8; column++)
				for (int lane = 0; lane < LANES; lane++) {
					WaterHopPopup pad = padAt(column, lane);
					if (pad != null) {
						pad.setCenter(column * columnWidth - cameraX, laneY(lane));
						pad.draw(canvas);
					}
				}
			if (multiplayer)
				for (PlayerState player : connectedPlayers)
					drawPlayer(canvas, (WaterHopItem) player);
			if (!localSunk || currentTime < localEffectTime) {
				float x = localColumn * columnWidth, y = laneY(localLane);
				if (!localLanded) {
					// Halfway between the pads, with an arc.
					float t = (float) Math.min(1, (currentTime - hopStart) / HOP_TIME);
					x += t * columnWidth;
					y += t * (laneY(hopLane) - y) - (float) Math.sin(Math.PI * t) * 0.4f * laneHeight;
				}
				pet.setPosition(x - cameraX, y - pet.height);
				pet.draw(canvas);
			}
			if (localEffect != null) {
				canvas.save();
				canvas.translate(-cameraX, 0);
				localEffect.draw(canvas, currentTime);
				canvas.restore();
			}
		}
		super.drawScene(canvas, interpolation);
	}

	private void drawPlayer(Canvas canvas, WaterHopItem item) {
		Avatar avatar = item.view;
		if (avatar != null && (!item.finished || currentTime < item.elapsed)) {
			avatar.setSize(pet.width);
			avatar.setPosition(item.shape.getValue() * columnWidth - cameraX, laneY(item.offsetY) - avatar.height);
			avatar.draw(canvas);
		}
		if (item.effect != null) {
			canvas.save();
			canvas.translate(-cameraX, 0);
			item.effect.draw(canvas, currentTime);
			canvas.restore();
		}
	}

	@Override
	public void updateFrame(double time) {
		super.updateFrame(time);
		pet.update(time);
	}

	@Override
	public void handleSensor(SensorEvent event) {
	}

	@Override
	protected int getNumUiCoins() {
		return 2;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}
}
