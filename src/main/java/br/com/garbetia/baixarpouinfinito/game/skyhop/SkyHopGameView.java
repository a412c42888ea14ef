/*
 * Runs a vertical hopping game on a board of numbered columns whose rows alternate between three
 * and four slots. Each tap jumps the avatar up one row, to the left (column + 3) or to the right
 * (column + 4); a jump that lands on no ground is a fall. tick drives every frame: the host or
 * single play generates rows ahead of the highest one reached, recycles a small sprite pool over
 * the four rows the camera shows, moves the local avatar and its time bar, and in multiplayer
 * calls updatePlayer for each remote player. In multiplayer the host decides every landing, coin
 * and clock and broadcasts them, while a client sends a jump request, moves ahead on its own
 * prediction and corrects it when the host's record arrives in tick. The occupied, coin, clock and
 * spent column sets are shared by all of these methods and keyed by absolute column, so
 * firstColumnOfRow, columnOffset and rowForHeight must agree on threeColumnRows, which is set
 * before any rows are generated.
 */
package br.com.garbetia.baixarpouinfinito.game.skyhop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;
import android.util.SparseBooleanArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkyHopGameView extends GameView {

	private Paint skyPaint;
	private Avatar localPlayer;
	private float localPlayerHeight;
	/**
	 * Pool of 14 sprites that tick reassigns to the grounds and clouds of newly visible rows; each
	 * can also show a coin (its top part) and a clock (its bottom part).
	 */
	private SwitchableSprite[] sprites;
	private int spriteCount;
	/**
	 * Sprite whose coin or clock was the first shown in the rows most recently filled; when set,
	 * tick uses that item's position as the local avatar's offset. Cleared whenever the item is
	 * taken or the sprite is reused.
	 */
	private SwitchableSprite trackedSprite;
	private int nextSpriteIndex;
	/**
	 * Four umbrella sprites handed out in turn to whoever falls, shared by assignUmbrella and
	 * landEntityUmbrella.
	 */
	private Sprite[] umbrellas;
	private int umbrellaCount;
	private Sprite heldUmbrella;
	private int nextUmbrellaIndex;
	/**
	 * Horizontal unit: slot centres sit at 2, 4, 6 and 8 units in four-slot rows and at 3, 5 and 7
	 * units in three-slot rows (see columnToX).
	 */
	private float columnWidth;
	/**
	 * A third of the screen height, so three rows fit on screen; row r lies at y = -r * rowHeight.
	 */
	private float rowHeight;
	/**
	 * This set and the three below are keyed by absolute column, counted across all rows, with row
	 * r beginning at firstColumnOfRow(r); a column absent from a set reads false.
	 */
	private SparseBooleanArray clockColumns;
	private SparseBooleanArray spentColumns;
	private SparseBooleanArray occupiedColumns;
	private SparseBooleanArray collectibleColumns;
	/**
	 * Count down once per placed ground; generateRows puts a coin or clock on a ground when its
	 * counter reaches zero.
	 */
	private EncodedCounter collectibleCounter;
	private EncodedCounter clockCounter;
	/**
	 * Local player's absolute column and row after its latest jump; the column is the starting
	 * point of the next jump.
	 */
	private EncodedCounter localColumn;
	private EncodedCounter localRow;
	/**
	 * Created only in resetGame on the host; once the host's own avatar falls, they hold the fall
	 * row and in-row slot, which buildGameData then reports in place of the column.
	 */
	private EncodedCounter remoteFlapsLeft;
	private EncodedCounter remoteFlapsTotal;
	/**
	 * Remote player whose progress the camera, score label and time bar follow; null means the
	 * local player.
	 */
	private PageItem leadPlayer;
	private TextLabel leadNameLabel;
	private float tapZoneTop;
	private float gravity;
	private float jumpSpeed;
	private boolean timerStarted;
	/**
	 * Y at which the local avatar rests on its current row: the row's y minus the avatar's height.
	 */
	private float localRestY;
	/**
	 * Time bar widths in pixels. The target drains by timeDrain each tick and grows by timeBonus
	 * per clock, up to screenWidth; the displayed width moves a fifth of the gap toward it each
	 * tick, and a displayed width below zero means time is up.
	 */
	private float timeBarTarget;
	private float displayedTimeBar;
	private float scoreBarTop;
	private float scoreBarBottom;
	private Paint leftBarPaint;
	private Paint rightBarPaint;
	private TextLabel timeLabel;
	/**
	 * Half-open row range [firstVisibleRow, lastVisibleRow) that tick filled on its previous run;
	 * only rows outside it get sprites again.
	 */
	private int firstVisibleRow;
	private int lastVisibleRow;
	/**
	 * Whether the local player may start a jump: false while airborne, after a fall or round end,
	 * and in multiplayer until startRound.
	 */
	private boolean localCanJump;
	private boolean localAirborne;
	/**
	 * Marks the local player as out of the round.
	 */
	boolean roundOver;
	/**
	 * Both scale with screen density; for example, at density 3 the bar loses 0.6 px per tick and
	 * a clock adds 150 px, which is 250 ticks of time.
	 */
	private float timeDrain;
	private float timeBonus;
	private Bitmap[] groundTiles;
	private int groundCount;
	private Bitmap cloudImage;
	/**
	 * Sprites are raised by these amounts above their row line, grounds more than clouds.
	 */
	private float groundYOffset;
	private float cloudYOffset;
	/**
	 * The world layer is drawn shifted down by cameraBias + cameraOffset. cameraOffset moves a
	 * fifth of the way toward cameraTarget each tick, and cameraTarget is row * rowHeight for the
	 * followed player's row, so that row settles at a fixed screen height.
	 */
	private float cameraOffset;
	private float cameraTarget;
	private float cameraBias;
	/**
	 * roundOverPending and roundOverTime delay the follow-up to roundOver until elapsed time
	 * passes roundOverTime: finishGame when playing alone, or a new view and a result check in
	 * multiplayer.
	 */
	double roundOverTime;
	boolean roundOverPending;
	/**
	 * True when even rows have three slots and odd rows four; false swaps them. Single play sets
	 * it true, and applyPlacedRows sets it true only for exactly three starting players.
	 */
	private boolean threeColumnRows;
	/**
	 * Highest row anyone has jumped to; generateRows keeps spawnAhead rows beyond it.
	 */
	private int highestRow;
	/**
	 * Exclusive bound of generated rows; rows below it are final in the column sets.
	 */
	private int generatedUpTo;
	/**
	 * Client only: a jump request is in flight, so further taps are ignored until tick handles the
	 * host's answer or a snapshot arrives.
	 */
	private boolean jumpSent;
	private int spawnAhead;
	/**
	 * Set by requestLatestGameInfo when one player is left below highestRow; that player then
	 * finishes on the first landing above highestRow.
	 */
	private boolean pendingEnd;

	public SkyHopGameView(App c, br.com.garbetia.baixarpouinfinito.config.GameState gameConfig, GameState state) {
		super(c, gameConfig, state);

		skyPaint = new Paint();
		skyPaint.setColor(0xFF79DAFE);

		// The avatar gets its own copy of the config, with a time limit set and the status, coin,
		// restart and reward flags turned off.
		br.com.garbetia.baixarpouinfinito.config.GameState avatarConfig = gameConfig.copy();
		avatarConfig.timeLimit = 100D;
		avatarConfig.showStatus = false;
		avatarConfig.showCoins = false;
		avatarConfig.allowRestart = false;
		avatarConfig.allowReward = false;
		avatarConfig.allowPurchase = true;

		localPlayer = new Avatar(c, avatarConfig);
		localPlayer.setScale(0.27F);
		// Scaled body height, used to stand the avatar on top of a row line.
		localPlayerHeight = localPlayer.toScreenHeight(localPlayer
				.getBodyHeight());
		localPlayer.fallLimit = 10;

		groundCount = 3;

		groundTiles = new Bitmap[groundCount];

		for (int i = 0; i < groundCount; i++)
			groundTiles[i] = Utils.loadImage("games/jump/ground" + (i + 1)
					+ ".png");

		cloudImage = Utils.loadImage("games/jump/cloud.png");

		groundYOffset = 6F * scale;
		cloudYOffset = 1F * scale;

		Bitmap coinImg = Utils.loadImage("coin/coin_sm.png");
		Bitmap clockImg = Utils.loadImage("games/fall/clock.png");

		spriteCount = 14;
		sprites = new SwitchableSprite[spriteCount];

		for (int i = 0; i < spriteCount; i++)
			sprites[i] = new SwitchableSprite(coinImg, clockImg);

		spawnAhead = 14;
		occupiedColumns = new SparseBooleanArray();
		collectibleColumns = new SparseBooleanArray();
		clockColumns = new SparseBooleanArray();
		spentColumns = new SparseBooleanArray();

		clockCounter = new EncodedCounter();
		collectibleCounter = new EncodedCounter();
		localRow = new EncodedCounter();
		localColumn = new EncodedCounter();

		Bitmap umbrellaImg = Utils.loadImage("games/jump/umbrella.png");
		umbrellaCount = 4;
		umbrellas = new Sprite[umbrellaCount];

		for (int i = 0; i < umbrellaCount; i++)
			umbrellas[i] = new Sprite(umbrellaImg);

		// Per-tick physics: a jump starts at -25 scale units per tick and gravity adds 1.8 each
		// tick, so upward speed runs out after about 14 ticks.
		gravity = 1.8F * scale;
		jumpSpeed = 25F * scale;

		leftBarPaint = new Paint();
		leftBarPaint.setColor(Color.GREEN);

		rightBarPaint = new Paint();
		rightBarPaint.setColor(Color.DKGRAY);

		timeLabel = new TextLabel(App.getStringById(R.string.time), 30F,
				Color.WHITE, 6F, Color.BLACK, c.typeface);
		timeDrain = 0.2F * density;
		timeBonus = 50F * density;

		leadNameLabel = new TextLabel("", 30F, Color.WHITE, 6F, Color.BLACK,
				c.typeface);
		leadNameLabel.setAlign(Paint.Align.CENTER);
	}

	@Override
	protected void relayout() {
		super.relayout();

		cameraButton.setPosition(scoreLabel.x, scoreLabel.y + 10F * scale);

		// Height of the time bar strip, which runs along the bottom of the screen.
		float topBarHeight = 45F * scale;

		cameraButton.setPosition(screenWidth - 15F * scale - cameraButton.width,
				this.topBarHeight);

		// Taps above this line, level with the camera button, never start a jump.
		tapZoneTop = cameraButton.y + cameraButton.halfHeight + 10F * scale;

		columnWidth = screenWidth / 10F;
		rowHeight = screenHeight / 3F;

		scoreBarBottom = screenHeight;
		scoreBarTop = scoreBarBottom - topBarHeight;

		timeLabel.setPosition(15F * scale, scoreBarTop + topBarHeight / 2F + 11
				* scale);

		leadNameLabel.setPosition(centerX, screenHeight - 10F * scale);
	}

	@Override
	public void updateFrame(double t) {
		super.updateFrame(t);

		localPlayer.update(t);

		if (multiplayer)
			for (PageItem p : connectedPlayers)
				p.view.update(t);
	}

	@Override
	public void drawScene(Canvas c, float ip) {
		c.drawRect(0, 0, screenWidth, screenHeight, skyPaint);

		// The game layer is drawn only while screen is null; super.drawScene runs either way.
		if (screen == null) {
			c.save();
			// World objects use world coordinates, with row 0 at y = 0 and higher rows at negative
			// y; this translation maps them onto the screen.
			c.translate(0, cameraBias + cameraOffset);

			for (SwitchableSprite s : sprites)
				s.draw(c);

			for (Sprite s : umbrellas)
				s.draw(c);

			if (multiplayer)
				for (PageItem p : connectedPlayers)
					p.view.render(c);

			localPlayer.drawScene(c, ip);
			c.restore();

			// Drawn after restore, so the lead name, time bar and time label stay fixed on screen.
			if (leadPlayer != null)
				leadNameLabel.draw(c);

			// The bar is split at displayedTimeBar: the coloured remainder on the left, dark grey
			// on the right.
			c.drawRect(0, scoreBarTop, displayedTimeBar, scoreBarBottom,
					leftBarPaint);
			c.drawRect(displayedTimeBar, scoreBarTop, screenWidth,
					scoreBarBottom, rightBarPaint);

			timeLabel.draw(c);
		}

		super.drawScene(c, ip);
	}

	@Override
	protected void onPlayerLeft(PageItem player) {
		// A departing player is marked finished, with started set and a half-second delay, so
		// updatePlayer later moves the view away from them and the host rechecks who is left.
		SkyHopEntity p = (SkyHopEntity) player;
		p.elapsed = elapsedTime + 0.5D;
		p.started = true;
		p.finished = true;
	}

	@Override
	protected void applyState(JSONObject state) {
		// The player order seeds row 0 before the board arrays are merged in.
		applyPlacedRows(state.optJSONArray("pO"));
		restoreBoardState(state.optJSONObject("fR"));
	}

	@Override
	protected JSONObject buildGameData(JSONObject state) {
		// Host snapshot: the board from row sRI (0 when there is no request) up to generatedUpTo,
		// plus one score entry per player.
		JSONObject data = buildStateJson(state != null ? state.optInt("sRI")
				: 0);

		try {
			JSONArray scores = new JSONArray();
			JSONObject score = new JSONObject();

			// The host's own entry uses id 0, the same id it uses in its jump and fall messages.
			score.put("pI", 0);
			score.put("sc", scoreCounter.getValue());
			score.put("cC", pointsCounter.getValue());

			// A player still standing reports its column as pPI; one that fell reports the fall
			// row and in-row slot instead, which onStateReceived uses to put them back under an
			// umbrella.
			if (remoteFlapsLeft.getValue() == 0)
				score.put("pPI", localColumn.getValue());
			else {
				score.put("fR", remoteFlapsLeft.getValue());
				score.put("fC", remoteFlapsTotal.getValue());
			}

			// Time left is sent as a fraction of screen width, so receivers with other widths
			// scale it back.
			score.put("tR", (float) displayedTimeBar / (float) screenWidth);

			scores.put(score);

			for (PageItem item : connectedPlayers) {
				SkyHopEntity p = (SkyHopEntity) item;
				JSONObject remoteScore = new JSONObject();

				remoteScore.put("pI", p.playerId);
				remoteScore.put("sc", p.teamScores.getValue());
				remoteScore.put("cC", p.playerScores.getValue());

				if (p.remoteFlapsLeft.getValue() == 0)
					remoteScore.put("pPI", p.startPosition.getValue());
				else {
					remoteScore.put("fR", p.remoteFlapsLeft.getValue());
					remoteScore.put("fC", p.remoteFlapsTotal.getValue());
				}

				remoteScore.put("tR", (float) p.displayedBar
						/ (float) screenWidth);

				scores.put(remoteScore);
			}

			data.put("pS", scores);

		} catch (Exception e) {
		}

		return data;
	}

	/**
	 * Turns an absolute column into its slot within a row by subtracting the row's first column,
	 * computed as row * 3.5 (rows alternate 3 and 4 slots) rounded down or up according to
	 * threeColumnRows. With threeColumnRows, row 2 starts at 7, so column 8 is slot 1, while
	 * columns 6 and 10 in row 2 give -1 and 3, the two off-edge values isBlockedLanding catches.
	 */
	private int columnOffset(int col, int row) {
		return col
				- (int) (threeColumnRows ? (row * 3.5D) : Math.ceil(row * 3.5D));
	}

	/**
	 * Puts the listed players in row 0, entry i on column r, one per slot. Two players take slots
	 * 1 and 2 of a four-slot row, three fill a three-slot row, and four fill a four-slot row, so
	 * the group is centred. The list length alone sets threeColumnRows, which is why this runs
	 * before generateRows.
	 */
	private void applyPlacedRows(JSONArray arr) {
		int size = arr.length();
		threeColumnRows = size == 3;

		for (int i = 0, r = size == 2 ? 1 : 0, l = size + r; r < l; r++, i++) {
			occupiedColumns.put(r, true);

			int playerId = arr.optInt(i);

			if (playerId == secondaryId) {
				// The entry matching secondaryId is the local avatar; remote avatars are placed at
				// their own yVelocity, the y they rest at.
				localPlayer.setPosition(columnToX(0, r), localRestY);
				localColumn.setValue(r);
			} else {
				SkyHopEntity player = (SkyHopEntity) findPlayerById(playerId);

				if (player != null) {
					player.view.setPosition(columnToX(0, r), player.yVelocity);
					player.startPosition.setValue(r);
				}
			}
		}
	}

	/**
	 * Lists the occupied, coin and clock columns from the first column of row start up to the
	 * first column of generatedUpTo, plus generatedUpTo itself. Only true entries are sent, so a
	 * receiver merges them rather than replacing its sets.
	 */
	private JSONObject buildStateJson(int start) {
		JSONObject obj = new JSONObject();

		try {
			JSONArray occupied = new JSONArray();
			JSONArray collectible = new JSONArray();
			JSONArray times = new JSONArray();

			for (int c = firstColumnOfRow(start), l = firstColumnOfRow(generatedUpTo); c < l; c++) {
				if (occupiedColumns.get(c))
					occupied.put(c);

				if (collectibleColumns.get(c))
					collectible.put(c);

				if (clockColumns.get(c))
					times.put(c);
			}

			obj.put("gr", occupied);
			obj.put("co", collectible);
			obj.put("cl", times);
			obj.put("nDR", generatedUpTo);

		} catch (JSONException e) {
		}

		return obj;
	}

	/**
	 * Merges a board message into the column sets; entries are only ever set to true here.
	 */
	void restoreBoardState(JSONObject state) {
		JSONArray refGrounds = state.optJSONArray("gr");
		JSONArray refCoins = state.optJSONArray("co");
		JSONArray refClocks = state.optJSONArray("cl");

		// If any array is missing, nothing is merged and message 321 is sent to the host instead,
		// but nDR is still read below and gives 0 when absent.
		if (refGrounds == null || refCoins == null || refClocks == null) {
			primaryPlayer.source.send(321, "{}");
		} else {
			for (int i = 0, l = refGrounds.length(); i < l; i++)
				occupiedColumns.put(refGrounds.optInt(i), true);

			for (int i = 0, l = refCoins.length(); i < l; i++)
				collectibleColumns.put(refCoins.optInt(i), true);

			for (int i = 0, l = refClocks.length(); i < l; i++)
				clockColumns.put(refClocks.optInt(i), true);
		}

		generatedUpTo = state.optInt("nDR");
	}

	/**
	 * Handles the host's jump record: a jump from column fPPI toward tL, with flags for a coin or
	 * clock taken at the target. The record for this device is parked in pendingRemoteJump for
	 * tick, and any other player's becomes its target for updatePlayer. Each is written under the
	 * same lock its reader takes.
	 */
	void applyRemoteJump(JSONObject msg) {
		int playerId = msg.optInt("pI");
		boolean tL = msg.optBoolean("tL");
		int fPPI = msg.optInt("fPPI");
		int targetCol = fPPI + (tL ? 3 : 4);

		boolean cCo = msg.optBoolean("cCo");
		boolean cCl = msg.optBoolean("cCl");

		if (playerId == secondaryId) {
			synchronized (secondaryPlayer) {
				pendingRemoteJump = new JumpRecord(fPPI, tL, cCo, cCl);
			}
		} else {
			SkyHopEntity p = (SkyHopEntity) findPlayerById(playerId);

			if (p != null)
				synchronized (p) {
					p.target = new JumpRecord(fPPI, tL, cCo, cCl);
				}
		}

		// Taken items are cleared from the board sets at once, so rows filled later show them
		// gone.
		if (cCo)
			collectibleColumns.put(targetCol, false);

		if (cCl)
			clockColumns.put(targetCol, false);
	}

	/**
	 * Host side of a client's jump request: the jump starts from the column the host holds for
	 * that player, not one sent by the client. The coin or clock at the target is checked and
	 * cleared under the collectibleColumns lock, the one landLocalPlayer also takes. The result is
	 * broadcast and queued for updatePlayer, but if a jump is already queued it is only broadcast.
	 * Finished players are ignored.
	 */
	void queueRemoteLanding(SkyHopEntity p, JSONObject msg) {
		final boolean tL = msg.optBoolean("tL");

		if (!p.finished) {
			final int fPPI = p.startPosition.getValue();
			final int targetCol = fPPI + (tL ? 3 : 4);

			boolean cCo, cCl;

			synchronized (collectibleColumns) {
				cCo = collectibleColumns.get(targetCol);
				cCl = clockColumns.get(targetCol);

				if (cCo)
					collectibleColumns.put(targetCol, false);

				if (cCl)
					clockColumns.put(targetCol, false);
			}

			sendJumpState(p.playerId, fPPI, tL, cCo, cCl);

			synchronized (p) {
				if (p.target == null)
					p.target = new JumpRecord(fPPI, tL, cCo, cCl);
			}
		}
	}

	/**
	 * Per-tick step for one remote player: apply any queued jump, move the avatar, settle it on
	 * the way down, drain its time bar, and after a finish delay hand the view on.
	 */
	private void updatePlayer(SkyHopEntity p, double t) {
		synchronized (p) {
			if (p.target != null) {
				landPlayer(p, p.target);
				p.target = null;
			}
		}

		Avatar a = p.view;
		a.applyGravity();
		a.applyVelocity();

		// A player who fell carries an umbrella drawn above the avatar's head.
		if (p.marker != null)
			p.marker.setPosition(a.x - p.marker.halfWidth, a.y - 0.8F
					* p.initialY - p.marker.halfHeight);

		// While rising or still above its rest y the avatar keeps gaining speed downward; the
		// first tick at or below that y counts as the landing.
		if (p.jumped) {
			if (a.speedY < 0 || a.y < p.yVelocity)
				a.speedY += gravity;
			else {
				p.jumped = false;

				int col = p.startPosition.getValue();
				int ro = p.rowCounter.getValue();
				int clr = columnOffset(col, ro);

				boolean landedOutside = isBlockedLanding(ro, clr);

				// On ground the avatar snaps to its rest y; otherwise it has fallen, the sprite at
				// that column is removed, and it gets an umbrella.
				if (!landedOutside && occupiedColumns.get(col)) {
					a.y = p.yVelocity;
					a.speedY = 0;

					if (!p.finished)
						p.landed = true;
				} else {
					if (!landedOutside)
						hideSpriteAt(col);

					landEntityUmbrella(p);
					a.speedY = 0;
				}
			}
		}

		// Same easing as the local bar, but only the followed player's bar is shown and coloured.
		if (!p.finished && timerStarted) {
			p.timeBar -= timeDrain;
			p.displayedBar += (p.timeBar - p.displayedBar) / 5F;

			if (leadPlayer == p) {
				displayedTimeBar = p.displayedBar;

				// the bar fades from green through yellow to red as time runs out
				float tm = p.displayedBar / screenWidth;
				// At a bar fraction of 0.75 this gives red 127 and green 255, at 0.5 pure yellow,
				// and at 0.25 red 255 and green 127.
				int R = tm < 0.5 ? 255 : (int) (255D * (1D - 2D * (tm - 0.5D)));
				int G = tm > 0.5 ? 255 : (int) (510F * tm);

				leftBarPaint.setColor(Color.rgb(R, G, 0));
			}

			// Only the host ends a player on time-out and tells the others with message 432.
			if (hosting && p.displayedBar < 0F) {
				sendPlayerFell(p.playerId);
				p.elapsed = 0.5D + t;
				p.started = true;
				p.finished = true;
			}
		}

		// After the finish delay: if this was the followed player a new one is picked, and on the
		// host the round's end is checked.
		if (p.finished && p.started && t > p.elapsed) {
			p.started = false;

			if (leadPlayer == p)
				sendInitialData();

			if (hosting)
				requestLatestGameInfo();
		}

		a.setOffset(0, -cameraBias - cameraOffset);
	}

	/**
	 * Starts a remote player's jump from a jump record and settles its outcome at once: target
	 * column and row, horizontal target, rest y, camera (if followed) and score; updatePlayer
	 * finishes the flight later. The row is one above the start column's row; with
	 * threeColumnRows, a left jump from column 4 (row 1) targets column 7, row 2, slot 0.
	 */
	private void landPlayer(SkyHopEntity p, JumpRecord obj) {
		Avatar a = p.view;
		p.landed = false;

		final int c = obj.column;
		final int targetCol = c + (obj.tL ? 3 : 4);

		p.startPosition.setValue(targetCol);

		final int ro = rowForHeight(c) + 1;
		int clr = columnOffset(targetCol, ro);

		p.rowCounter.setValue(ro);

		a.targetX = columnToX(ro, clr);
		p.yVelocity = rowToY(ro) - p.initialY;

		if (leadPlayer == p)
			cameraTarget = -rowToY(ro);

		a.speedY = -jumpSpeed;

		boolean landedOutside = isBlockedLanding(ro, clr);

		// A target past the row edge or without ground is a fall: the host keeps the fall position
		// for snapshots, and the player finishes 0.6 s later.
		if (landedOutside || !occupiedColumns.get(targetCol)) {
			if (hosting) {
				p.remoteFlapsLeft.setValue(ro);
				p.remoteFlapsTotal.setValue(clr);
			}

			p.elapsed = elapsedTime + 0.6D;
			p.started = true;
			p.finished = true;
		} else {
			// Score is the row reached.
			p.teamScores.setValue(ro);

			if (leadPlayer == p)
				scoreLabel.setText(scoreText + ": " + ro);

			// With pendingEnd set, the last player still in finishes on reaching a new highest
			// row.
			if (ro > highestRow && pendingEnd) {
				p.elapsed = elapsedTime + 0.5D;
				p.started = true;
				p.finished = true;
				a.finishMove();
			}

			SwitchableSprite s = findSpriteAtColumn(targetCol);

			// The record, not this device's board, decides whether a coin or clock was taken; the
			// sprite only shows it.
			if (obj.gotCoin) {
				p.playerScores.add(1);

				if (leadPlayer == p)
					setPointsText(p.playerScores.getValue());

				if (s != null) {
					app.musicPlayer.playWithVolume(SoundIds.coinSound, 0.1F);
					s.setTopVisible(false);

					if (s == trackedSprite)
						trackedSprite = null;
				}
			} else if (obj.gotClock) {
				// A clock adds timeBonus, capped at a full bar.
				p.timeBar += timeBonus;

				if (p.timeBar > screenWidth)
					p.timeBar = screenWidth;

				if (s != null) {
					app.musicPlayer.playWithVolume(SoundIds.bonusSound, 0.1F);
					s.setBottomVisible(false);

					if (s == trackedSprite)
						trackedSprite = null;
				}
			}
		}

		if (ro > highestRow)
			highestRow = ro;

		p.jumped = true;
		app.musicPlayer.playWithVolume(Math.random() > 0.5 ? SoundIds.jumpSoundA
				: SoundIds.jumpSoundB, 0.1F);
	}

	/**
	 * Client only: the host's latest record for this device, written by applyRemoteJump and
	 * consumed by tick under the secondaryPlayer lock.
	 */
	private JumpRecord pendingRemoteJump;

	/**
	 * Starts the local jump from column fPPI with the same target arithmetic as landPlayer. Alone
	 * or on the host it also decides the outcome: score, fall and claimed items. On a client it
	 * only moves the avatar, and tick applies the host's answer later.
	 */
	private void landLocalPlayer(boolean travelLeft, int fPPI) {
		localCanJump = false;

		final int targetCol = fPPI + (travelLeft ? 3 : 4);

		localColumn.setValue(targetCol);

		final int ro = rowForHeight(fPPI) + 1;
		final int clr = columnOffset(targetCol, ro);

		localRow.setValue(ro);

		localPlayer.targetX = columnToX(ro, clr);
		localRestY = rowToY(ro) - localPlayerHeight;
		cameraTarget = -rowToY(ro);
		localPlayer.speedY = -jumpSpeed;

		boolean landedOutside = isBlockedLanding(ro, clr);

		if (landedOutside || !occupiedColumns.get(targetCol)) {
			// On a fall the host broadcasts the jump with no items and keeps the fall position for
			// snapshots; the round ends for this player 0.6 s later.
			if (!multiplayer || hosting) {
				if (multiplayer)
					sendJumpState(0, fPPI, travelLeft, false, false);

				if (multiplayer) {
					remoteFlapsLeft.setValue(ro);
					remoteFlapsTotal.setValue(clr);
				}
				roundOverTime = elapsedTime + 0.6D;
				roundOverPending = true;
				roundOver = true;
			}
		} else {
			if (!multiplayer || hosting) {
				scoreCounter.setValue(ro);
				scoreLabel.setText(scoreText + ": " + ro);
			}

			if (ro > highestRow && pendingEnd) {
				roundOverTime = elapsedTime + 0.5D;
				roundOverPending = true;
				roundOver = true;
				localPlayer.finishMove();
			}

			if (!multiplayer || hosting) {
				boolean cCo, cCl;

				// The check and the clear happen under the lock queueRemoteLanding also takes for
				// the same sets.
				synchronized (collectibleColumns) {
					cCo = collectibleColumns.get(targetCol);
					cCl = clockColumns.get(targetCol);

					collectibleColumns.put(targetCol, false);
					clockColumns.put(targetCol, false);
				}

				if (multiplayer)
					sendJumpState(0, fPPI, travelLeft, cCo, cCl);

				SwitchableSprite s = findSpriteAtColumn(targetCol);

				// The point or time is added here; in multiplayer the sprite is tagged with
				// secondaryId so that the landing in tick shows the item taken.
				if (cCo) {
					addPoints(1);

					if (multiplayer && s != null)
						s.streakValue = secondaryId;
				} else if (cCl) {
					timeBarTarget += timeBonus;

					if (timeBarTarget > screenWidth)
						timeBarTarget = screenWidth;

					if (multiplayer && s != null)
						s.levelValue = secondaryId;
				}
			}
		}

		if (ro > highestRow)
			highestRow = ro;

		localAirborne = true;
		app.musicPlayer.play(Math.random() > 0.5 ? SoundIds.jumpSoundA
				: SoundIds.jumpSoundB);
	}

	/**
	 * Host or single play: while fewer than spawnAhead rows lie above highestRow, generates the
	 * next spawnAhead rows and, when asked, broadcasts them as message 411. After a reset
	 * (highestRow 1, generatedUpTo 1) it makes rows 1 to 14 and stops at generatedUpTo 15;
	 * reaching row 2 gives 16 > 15 and rows 15 to 28 follow.
	 */
	private void generateRows(boolean broadcast) {
		while ((highestRow + spawnAhead) > generatedUpTo) {
			int t = generatedUpTo + spawnAhead;

			for (int start = generatedUpTo; start < t; start++) {
				boolean shift = start % 2 == 0;
				final boolean three = (shift && threeColumnRows)
						|| (!shift && !threeColumnRows);
				int col = firstColumnOfRow(start);
				final int bound = three ? 3 : 4;

				for (int c = 0; c < bound; c++) {
					final int x = col + c;
					// Column x is reached by a right jump (+4) from x - 4 and by a left jump (+3)
					// from x - 3, the grounds below-left and below-right of it; slot 0 of a
					// four-slot row has no below-left ground, and slot 3 has none below-right.
					boolean muffin = (three || c > 0)
							&& occupiedColumns.get(x - 4);
					// x - 1 is the left-jump target of the ground at x - 4, so when x - 1 already
					// has ground, x is placed only one time in ten; otherwise a ground at x - 4
					// always gets x. Failing that, a ground at x - 3 gives x at even odds, and
					// always for slot 2 of a three-slot row, the only reachable target from slot 3
					// of a four-slot row. Every ground thus keeps at least one landing spot above
					// it.
					boolean conflict = muffin && (c > 0)
							&& occupiedColumns.get(x - 1);
					// a ground continues from one of the two grounds below it
					boolean place = muffin
							&& (!conflict || Math.random() < 0.1D) ? true
							: (three || c < 3)
									&& occupiedColumns.get(x - 3)
									&& ((Math.random() < 0.5D) || (three && c == 2));

					if (place) {
						occupiedColumns.put(x, true);
						// Both counters drop on each ground; a coin wins a tie. From 5 and 20 the
						// 5th, 10th, 15th and 20th grounds get coins, and the clock, still at or
						// below zero, goes to the 21st.
						collectibleCounter.decrement();
						clockCounter.decrement();

						if (collectibleCounter.getValue() <= 0) {
							collectibleCounter.setValue(5);
							collectibleColumns.put(x, true);
						} else if (clockCounter.getValue() <= 0) {
							clockCounter.setValue(20);
							clockColumns.put(x, true);
						}
					}
				}
			}

			generatedUpTo = t;

			if (broadcast)
				broadcast(411, buildStateJson(generatedUpTo - spawnAhead)
						.toString());
		}
	}

	/**
	 * Centre x of a slot in a row; slot 1 of a three-slot row gives 3 + 2 = 5 units, the screen
	 * centre.
	 */
	private float columnToX(int row, int column) {
		boolean threeColumns = isShiftedRow(row);
		return (threeColumns ? 3F : 2F) * columnWidth
				+ ((float) column * 2F * columnWidth);
	}

	private float rowToY(int row) {
		float rowTravel = (float) row * rowHeight;
		return -rowTravel;
	}

	/**
	 * Row of an absolute column: rows average 3.5 columns, and the 0.5 shift aligns the boundaries
	 * when row 0 has three slots. With threeColumnRows, columns 3 to 6 map to 3.5 to 6.5, all row
	 * 1, and column 7 maps to 7.5, row 2.
	 */
	private int rowForHeight(int row) {
		double heightOffset = threeColumnRows ? 0.5D : 0D;
		return (int) ((heightOffset + (double) row) / 3.5D);
	}

	/**
	 * Sums the sizes of the rows below: (row + 1) / 2 rows of the first size and row / 2 of the
	 * other. With threeColumnRows, row 2 starts at 1*3 + 1*4 = 7 and row 3 at 2*3 + 1*4 = 10.
	 */
	private int firstColumnOfRow(int row) {
		return threeColumnRows ? (((row + 1) / 2) * 3 + (row / 2) * 4)
				: (((row + 1) / 2) * 4 + (row / 2) * 3);
	}

	/**
	 * Returns the first pooled sprite holding the column, or null when none does.
	 */
	private SwitchableSprite findSpriteAtColumn(int field) {
		for (SwitchableSprite s : sprites)
			if (s.column == field)
				return s;
		return null;
	}

	/**
	 * Moves the column's sprite off screen and marks the column spent, so tick never shows it
	 * again when the row scrolls back into view.
	 */
	private void hideSpriteAt(int column) {
		SwitchableSprite t = findSpriteAtColumn(column);

		if (t != null)
			t.x = -screenWidth;

		spentColumns.put(column, true);
	}

	/**
	 * A slot of -1, or slot 3 of a three-slot row, lies past the edge; these are the off-board
	 * results of the +3 and +4 jumps (see columnOffset).
	 */
	private boolean isBlockedLanding(int row, int column) {
		return column == -1 || (isShiftedRow(row) && column == 3);
	}

	/**
	 * True for rows with three slots.
	 */
	private boolean isShiftedRow(int row) {
		boolean shiftRow = row % 2 == 0;
		boolean threeColumns = (threeColumnRows && shiftRow)
				|| (!threeColumnRows && !shiftRow);
		return threeColumns;
	}

	/**
	 * Picks whom the camera and score display follow: the unfinished remote player on the highest
	 * row, or, once all have finished, whoever reached the highest row, the local player included.
	 * A remote player wins a tie with the local one.
	 */
	private void sendInitialData() {
		SkyHopEntity player = null;

		for (PageItem item : connectedPlayers) {
			SkyHopEntity p = (SkyHopEntity) item;

			if (!p.finished
					&& (player == null || p.rowCounter.getValue() > player.rowCounter
							.getValue()))
				player = p;
		}

		if (player == null) {
			for (PageItem item : connectedPlayers) {
				SkyHopEntity p = (SkyHopEntity) item;

				if (player == null)
					player = p;
				else {
					if (p.rowCounter.getValue() > player.rowCounter
							.getValue())
						player = p;
				}
			}

			// When the local player is highest, the view returns to the local row and the display
			// shows the local counters again.
			if (localRow.getValue() > player.rowCounter.getValue()) {
				leadPlayer = null;
				leadNameLabel.text = "";

				cameraTarget = -rowToY(localRow.getValue());
				cameraBias = screenHeight * 0.6F;

				scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());

				setPointsText(pointsCounter.getValue());
				localPlayer.finishMove();

				return;
			} else
				player.view.finishMove();
		}

		if (player != null) {
			leadPlayer = player;
			leadNameLabel.setText(player.title);

			cameraTarget = -rowToY(player.rowCounter.getValue());
			cameraBias = screenHeight * 0.6F;

			scoreLabel.setText(scoreText + ": " + player.teamScores.getValue());

			setPointsText(player.playerScores.getValue());
		}
	}

	/**
	 * Host: counts the players still in, its own local player included while its round is on. With
	 * none left, results are submitted. With one left at or above highestRow, that player finishes
	 * after half a second; otherwise pendingEnd lets them play on until a landing above
	 * highestRow.
	 */
	private void requestLatestGameInfo() {
		SkyHopEntity player = null;

		int remaining = 0;

		if (!roundOver) {
			player = (SkyHopEntity) primaryPlayer;
			remaining++;
		}

		for (PageItem item : connectedPlayers) {
			SkyHopEntity p = (SkyHopEntity) item;

			if (!p.finished) {
				remaining++;
				player = p;
			}
		}

		if (remaining == 1) {
			int v = player == primaryPlayer ? localRow.getValue()
					: player.rowCounter.getValue();

			if (v >= highestRow) {
				if (player == primaryPlayer) {
					roundOverTime = elapsedTime + 0.5D;
					roundOverPending = true;
					roundOver = true;
					localPlayer.finishMove();
				} else {
					player.elapsed = elapsedTime + 0.5D;
					player.started = true;
					player.finished = true;
					player.view.finishMove();
				}
			} else
				pendingEnd = true;
		} else if (remaining == 0)
			submitResults();
	}

	@Override
	protected void startRound() {
		super.startRound();

		localCanJump = true;

		for (PageItem item : connectedPlayers)
			((SkyHopEntity) item).landed = true;

		timerStarted = true;
	}

	private void sendJumpRequest(boolean travelLeft) {
		try {
			JSONObject obj = new JSONObject();
			obj.put("tL", travelLeft);
			primaryPlayer.source.send(421, obj.toString());
		} catch (Exception e) {
		}
	}

	@Override
	public void handleSensor(SensorEvent e) {
	}

	/**
	 * Taps below tapZoneTop start a jump, to the left when left of centre.
	 */
	@Override
	protected boolean isPanelTouched(float x, float y) {
		if (super.isPanelTouched(x, y))
			return true;
		if (screen == null && y > tapZoneTop && localCanJump) {
			boolean travelLeft = x < centerX;

			// The host applies its own jump at once; a client sends one request, moves ahead on
			// its prediction and waits for the host's answer before the next.
			if (multiplayer) {
				if (hosting)
					landLocalPlayer(travelLeft, localColumn.getValue());
				else if (!jumpSent) {
					jumpSent = true;
					sendJumpRequest(travelLeft);
					landLocalPlayer(travelLeft, localColumn.getValue());
				}
			} else {
				landLocalPlayer(travelLeft, localColumn.getValue());

				if (!timerStarted)
					timerStarted = true;
			}
			return true;
		}
		return false;
	}

	@Override
	public void tick(double t) {
		// Only the host or single play builds the board; clients receive rows through
		// restoreBoardState.
		if (!multiplayer || hosting)
			generateRows(multiplayer);

		cameraOffset += (cameraTarget - cameraOffset) / 5F;

		// The four rows from the camera's row upward are visible; rows outside last tick's window
		// get sprites now.
		int startRow = Math.max(0, (int) (cameraOffset / rowHeight));
		final int n = startRow + 4;

		for (int o = startRow; o < n; o++) {
			if (o < firstVisibleRow || o >= lastVisibleRow) {
				boolean shiftRow = o % 2 == 0;
				boolean shiftThis = threeColumnRows && shiftRow
						|| !threeColumnRows && !shiftRow;
				int col = firstColumnOfRow(o);
				final int bound = shiftThis ? 3 : 4;

				for (int c = 0; c < bound; c++) {
					final int x = col + c;
					boolean emptyColumn = !occupiedColumns.get(x);

					// Row 0 gets no cloud sprites, and spent columns stay empty.
					if ((!emptyColumn || o != 0) && !spentColumns.get(x)) {
						int tries = 0;
						SwitchableSprite s;

						// reuse a sprite that is not showing one of the visible rows
						do {
							// The search stops after spriteCount + 1 tries and keeps the sprite it
							// stopped on, so it always ends even when every sprite is in use.
							s = sprites[nextSpriteIndex++];

							if (nextSpriteIndex == spriteCount)
								nextSpriteIndex = 0;
						} while (s.row != o && s.row >= startRow && s.row < n
								&& (tries++) < (spriteCount + 1));

						s.row = o;
						s.column = x;

						if (emptyColumn)
							s.setBitmap(cloudImage);
						else
							s.setBitmap(groundTiles[(int) (Math.random() * groundCount)]);

						// Grounds are drawn higher above the row line than clouds.
						s.setPosition(columnToX(o, c) - s.halfWidth,
								s.y = rowToY(o)
										- (emptyColumn ? cloudYOffset
												: groundYOffset));

						// Drift direction is chosen at random.
						if (Math.random() < 0.5D)
							s.speedX = -s.speedX;

						if (s == trackedSprite)
							trackedSprite = null;

						final boolean collectible, clock;

						synchronized (collectibleColumns) {
							collectible = collectibleColumns.get(x);
							clock = clockColumns.get(x);
						}

						// A column shows a coin (top) or a clock (bottom), never both; the first
						// item shown becomes trackedSprite.
						if (collectible) {
							s.setTopVisible(true);
							if (trackedSprite == null)
								trackedSprite = s;
						} else
							s.setTopVisible(false);

						if (!collectible && clock) {
							s.setBottomVisible(true);
							if (trackedSprite == null)
								trackedSprite = s;
						} else
							s.setBottomVisible(false);
					}
				}
			}
		}

		firstVisibleRow = startRow;
		lastVisibleRow = n;

		// Client: apply the host's record for this device.
		if (multiplayer && !hosting) {
			JumpRecord r;

			synchronized (secondaryPlayer) {
				if (pendingRemoteJump != null) {
					r = pendingRemoteJump;
					pendingRemoteJump = null;
				} else
					r = null;
			}

			if (r != null) {
				boolean travelLeft = r.tL;

				int currentColumn = localColumn.getValue();

				final int column = r.column + (travelLeft ? 3 : 4);
				final boolean cCo = r.gotCoin;
				final boolean cCl = r.gotClock;

				// When the local prediction ended on another column, the jump is redone from the
				// host's start column and any umbrella is dropped.
				if (currentColumn != column) {
					if (heldUmbrella != null) {
						heldUmbrella.setPosition(-screenWidth, 0F);
						heldUmbrella = null;
					}

					landLocalPlayer(travelLeft, r.column);
				}

				final int ro = rowForHeight(r.column) + 1;
				final int clr = columnOffset(column, ro);

				if (ro > highestRow)
					highestRow = ro;

				boolean landedOutside = isBlockedLanding(ro, clr);

				// Fall or landing is judged here on this device's copy of the column sets.
				if (landedOutside || !occupiedColumns.get(column)) {
					roundOverTime = elapsedTime + 0.6D;
					roundOverPending = true;
					roundOver = true;
				} else {
					scoreCounter.setValue(ro);

					if (leadPlayer == null)
						scoreLabel.setText(scoreText + ": " + ro);

					if (cCo || cCl) {
						if (cCo) {
							addPoints(1);
						}

						if (cCl) {
							timeBarTarget += timeBonus;

							if (timeBarTarget > screenWidth)
								timeBarTarget = screenWidth;
						}

						SwitchableSprite s = findSpriteAtColumn(column);

						if (s != null) {
							// preRender means the avatar has already landed on that column or
							// moved past it, so the item is collected now; otherwise the sprite is
							// tagged and the landing below collects it.
							boolean preRender = (currentColumn == column && !localAirborne)
									|| currentColumn > column;

							if (cCo) {
								if (preRender) {
									app.musicPlayer
											.play(SoundIds.coinSound);
									spawnCoin(s.x + s.topSprite.x, cameraBias
											+ cameraOffset + s.y + s.topSprite.y);

									s.setTopVisible(false);

									if (s == trackedSprite)
										trackedSprite = null;
								} else
									s.streakValue = secondaryId;
							} else if (cCl) {
								if (preRender) {
									app.musicPlayer
											.play(SoundIds.bonusSound);
									s.setBottomVisible(false);

									if (s == trackedSprite)
										trackedSprite = null;
								} else
									s.levelValue = secondaryId;
							}

						}
					}
				}

				jumpSent = false;
				pendingRemoteJump = null;
			}
		}

		localPlayer.applyGravity();
		localPlayer.applyVelocity();

		if (heldUmbrella != null)
			heldUmbrella.setPosition(localPlayer.x - heldUmbrella.halfWidth,
					localPlayer.y - 0.8F * localPlayerHeight
							- heldUmbrella.halfHeight);

		// Local landing uses the same test as updatePlayer; in multiplayer a coin or clock is
		// shown as taken only when the host's answer tagged the sprite for this device.
		if (localAirborne) {
			if (localPlayer.speedY < 0 || localPlayer.y < localRestY)
				localPlayer.speedY += gravity;
			else {
				localAirborne = false;

				int col = localColumn.getValue();
				int row = localRow.getValue();
				int colW = columnOffset(col, row);

				boolean landedOutside = isBlockedLanding(row, colW);

				if (!landedOutside && occupiedColumns.get(col)) {
					localPlayer.y = localRestY;
					localPlayer.speedY = 0;

					if (!roundOver)
						localCanJump = true;

					SwitchableSprite s = findSpriteAtColumn(col);

					if (s != null) {
						if (s.topVisible
								&& (!multiplayer || s.streakValue == secondaryId)) {
							app.musicPlayer.play(SoundIds.coinSound);
							spawnCoin(s.x + s.topSprite.x, cameraBias + cameraOffset
									+ s.y + s.topSprite.y);
							s.setTopVisible(false);

							if (s == trackedSprite)
								trackedSprite = null;
						} else if (s.bottomVisible
								&& (!multiplayer || s.levelValue == secondaryId)) {
							app.musicPlayer.play(SoundIds.bonusSound);
							s.setBottomVisible(false);

							if (s == trackedSprite)
								trackedSprite = null;
						}
					}
				} else {
					if (!landedOutside)
						hideSpriteAt(col);

					// In multiplayer a fallen player keeps an umbrella; alone, the fall already
					// set roundOver in landLocalPlayer.
					if (multiplayer) {
						assignUmbrella();
						localPlayer.speedY = 0;
					}
				}
			}
		}

		if (!roundOver && timerStarted) {
			timeBarTarget -= timeDrain;
			displayedTimeBar += (timeBarTarget - displayedTimeBar) / 5F;

			float tm = displayedTimeBar / screenWidth;
			int red = tm < 0.5 ? 255 : (int) (255D * (1D - 2D * (tm - 0.5D)));
			int green = tm > 0.5 ? 255 : (int) (510F * tm);
			leftBarPaint.setColor(Color.rgb(red, green, 0));

			// On time-out, single play ends the game, while the host announces its own fall as
			// player 0 and ends its round half a second later; clients wait for the host.
			if ((!multiplayer || hosting) && displayedTimeBar < 0F) {
				if (!multiplayer)
					finishGame(false,
							app.getResources()
									.getString(R.string.game_time_up));
				else {
					sendPlayerFell(0);
					roundOverTime = 0.5D + t;
					roundOverPending = true;
					roundOver = true;
				}
			}
		}

		if (roundOver && roundOverPending && t > roundOverTime) {
			roundOverPending = false;

			if (!multiplayer)
				finishGame(false, app.getResources().getString(
						R.string.game_fell));
			else {
				sendInitialData();

				if (hosting)
					requestLatestGameInfo();
			}
		}

		if (multiplayer)
			for (PageItem p : connectedPlayers)
				updatePlayer((SkyHopEntity) p, t);

		// The avatar's offset is the tracked item's position when there is one, otherwise the
		// negative camera shift.
		if (trackedSprite == null)
			localPlayer.setOffset(0, -cameraBias - cameraOffset);
		else
			localPlayer.setOffset(trackedSprite.x + trackedSprite.topSprite.x,
					trackedSprite.y + trackedSprite.topSprite.y);
	}

	@Override
	protected void onPlayerChanged(PageItem player) {
		SkyHopEntity p = (SkyHopEntity) player;
		p.elapsed = elapsedTime + 0.5D;
		p.started = true;
		p.finished = true;
	}

	@Override
	protected void onStateReceived(JSONObject info) {
		restoreBoardState(info);

		JSONArray states = info.optJSONArray("pS");

		if (states != null) {
			for (int i = 0, l = states.length(); i < l; i++) {
				JSONObject playerState = states.optJSONObject(i);
				int playerId = playerState.optInt("pI");

				if (playerId == secondaryId) {
					scoreCounter.setValue(playerState.optInt("sc"));
					pointsCounter.setValue(playerState.optInt("cC"));
					displayedTimeBar = timeBarTarget = (float) (playerState
							.optDouble("tR") * screenWidth);
					localAirborne = false;

					int fallRow = playerState.optInt("fR");
					int fallColumn = playerState.optInt("fC");

					if (fallRow > 0) {
						clearSlotAt(fallRow, fallColumn);
						localPlayer.speedY = 0;
						localPlayer.setPosition(columnToX(fallRow, fallColumn),
								rowToY(fallRow) - localPlayerHeight);
						assignUmbrella();
						localCanJump = false;

						if (leadPlayer == null)
							cameraTarget = -rowToY(fallRow);
					} else {
						int column = playerState.optInt("pPI");
						localColumn.setValue(column);

						int row = rowForHeight(column);
						int offset = columnOffset(column, row);

						localPlayer.speedY = 0;
						localPlayer.setPosition(columnToX(row, offset),
								rowToY(row) - localPlayerHeight);
						localCanJump = true;

						if (leadPlayer == null)
							cameraTarget = -rowToY(row);

						if (heldUmbrella != null) {
							heldUmbrella.setPosition(-screenWidth, 0F);
							heldUmbrella = null;
						}
					}

					// A snapshot also settles any jump request still waiting.
					jumpSent = false;
				} else {
					SkyHopEntity p = (SkyHopEntity) findPlayerById(playerId);

					if (p != null) {
						p.teamScores.setValue(playerState.optInt("sc"));

						if (leadPlayer == p)
							scoreLabel.setText(scoreText + ": "
									+ p.teamScores.getValue());

						p.playerScores.setValue(playerState.optInt("cC"));

						if (leadPlayer == p)
							setPointsText(p.playerScores.getValue());

						p.displayedBar = p.timeBar = (float) (playerState
								.optDouble("tR") * screenWidth);
						p.jumped = false;

						int fallRow = playerState.optInt("fR");
						int fallColumn = playerState.optInt("fC");

						if (fallRow > 0) {
							clearSlotAt(fallRow, fallColumn);
							p.view.speedY = 0;
							p.view.setPosition(columnToX(fallRow, fallColumn),
									rowToY(fallRow) - p.initialY);
							landEntityUmbrella(p);
							p.landed = false;

							if (leadPlayer == p)
								cameraTarget = -rowToY(fallRow);
						} else {
							int column = playerState.optInt("pPI");
							p.startPosition.setValue(column);

							int row = rowForHeight(column);
							int offset = columnOffset(column, row);

							p.view.speedY = 0;
							p.view.setPosition(columnToX(row, offset),
									rowToY(row) - p.initialY);
							p.landed = true;

							if (leadPlayer == p)
								cameraTarget = -rowToY(row);
						}
					}
				}
			}
		}
	}

	@Override
	protected JSONObject getInitialMultiplayerGameData() {
		JSONObject data = new JSONObject();

		try {
			JSONArray order = new JSONArray();
			order.put(0);

			for (PlayerState player : connectedPlayers)
				order.put(player.playerId);

			data.put("pO", order);
			applyPlacedRows(order);
			generateRows(false);
			data.put("fR", buildStateJson(0));
		} catch (JSONException e) {
		}

		return data;
	}

	@Override
	protected JSONObject getLatestGameInfoRequestData() {
		JSONObject data = new JSONObject();

		try {
			data.put("sRI", generatedUpTo);
		} catch (Exception e) {
		}

		return data;
	}

	@Override
	protected int getNumUiCoins() {
		return 1;
	}

	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}

	@Override
	protected void resetGame() {
		super.resetGame();

		scoreLabel.setText(scoreText + ": 0");

		timerStarted = false;

		displayedTimeBar = timeBarTarget = screenWidth;
		leftBarPaint.setColor(Color.GREEN);
		cameraTarget = 0;
		cameraOffset = 0;
		// Row 0's line starts half a row above the bottom of the screen.
		cameraBias = screenHeight - 0.5F * rowHeight;
		roundOver = false;
		localRow.setValue(0);
		localRestY = -localPlayerHeight;
		localPlayer.speedY = 0;

		if (multiplayer)
			for (PageItem item : connectedPlayers) {
				SkyHopEntity p = (SkyHopEntity) item;
				p.refresh();
				p.displayedBar = p.timeBar = screenWidth;
			}

		leadPlayer = null;

		for (SwitchableSprite s : sprites) {
			s.setPosition(-screenWidth, 0);
			s.row = -1;
		}

		occupiedColumns.clear();
		collectibleColumns.clear();
		clockColumns.clear();
		spentColumns.clear();

		collectibleCounter.setValue(5);
		clockCounter.setValue(20);

		// Row 0 is set up by hand here or by applyPlacedRows, so generation starts at row 1.
		highestRow = 1;
		generatedUpTo = 1;

		// Single play starts on column 1, slot 1 of a three-slot row 0, which columnToX places at
		// the screen centre.
		if (!multiplayer) {
			threeColumnRows = true;
			occupiedColumns.put(1, true);
			localPlayer.setPosition(centerX, localRestY);
			localColumn.setValue(1);
		}

		if (multiplayer && hosting) {
			remoteFlapsLeft = new EncodedCounter();
			remoteFlapsTotal = new EncodedCounter();
		}

		// -1 means no window has been filled yet, so the next tick assigns sprites to every
		// visible row.
		lastVisibleRow = firstVisibleRow = -1;

		localCanJump = !multiplayer;
		localAirborne = false;
		jumpSent = false;

		pendingRemoteJump = null;
		pendingEnd = false;

		trackedSprite = null;

		for (Sprite s : umbrellas)
			s.setPosition(-screenWidth, 0);

		heldUmbrella = null;
	}

	/**
	 * Broadcasts a jump record as message 422; applyRemoteJump reads the same keys.
	 */
	private void sendJumpState(int playerId, int fPPI, boolean travelLeft,
			boolean gotCoin, boolean gotClock) {
		try {
			JSONObject data = new JSONObject();
			data.put("pI", playerId);
			data.put("fPPI", fPPI);
			data.put("tL", travelLeft);
			data.put("cCo", gotCoin);
			data.put("cCl", gotClock);
			broadcast(422, data.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Gives a remote player the next umbrella in turn unless it already holds one; with four
	 * umbrellas, a fifth faller takes the first one again.
	 */
	private void landEntityUmbrella(SkyHopEntity p) {
		if (p.marker == null) {
			Sprite s = umbrellas[nextUmbrellaIndex++];

			if (nextUmbrellaIndex == umbrellaCount)
				nextUmbrellaIndex = 0;

			p.marker = s;
		}
	}

	/**
	 * Message 432 carries only the id, with 0 for the host's own player.
	 */
	private void sendPlayerFell(int playerId) {
		try {
			JSONObject data = new JSONObject();
			data.put("pI", playerId);
			broadcast(432, data.toString());
		} catch (Exception e) {
		}
	}

	/**
	 * Turns a row and in-row slot back into an absolute column before hiding it; off-edge slots
	 * have no sprite.
	 */
	private void clearSlotAt(int row, int column) {
		if (!isBlockedLanding(row, column)) {
			hideSpriteAt(firstColumnOfRow(row) + column);
		}
	}

	/**
	 * Local counterpart of landEntityUmbrella, drawing from the same rotation.
	 */
	private void assignUmbrella() {
		if (heldUmbrella == null) {
			Sprite s = umbrellas[nextUmbrellaIndex++];

			if (nextUmbrellaIndex == umbrellaCount)
				nextUmbrellaIndex = 0;

			this.heldUmbrella = s;
		}
	}

	// The host takes the jump requests of every client.
	@Override
	protected void registerHostHandlers() {
		broadcast(421, new SkyHopPayloadListener(this));
	}

	// A client follows the host's board, jumps and falls.
	@Override
	protected void registerGuestHandlers() {
		primaryPlayer.source.registerHandler(411, new SkyHopInfoListener(this));
		primaryPlayer.source.registerHandler(422, new SkyHopStateListener(this));
		primaryPlayer.source.registerHandler(431, new SkyHopLandingListener(this));
		primaryPlayer.source.registerHandler(432, new SkyHopLandingAckListener(this));
	}
}
