package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.json.JSONObject;

/**
 * Beach volley on a 16 m court: the pet plays the left side against a rival on the right, who
 * is run by the game (or, in a local match, by the joining player). Touching the screen walks the
 * pet towards the finger; a touch above its head also jumps. The ball bounces off whoever it
 * touches, pushed over the net. A rally is lost by letting the ball land on your own sand, by
 * sending it out, or by touching it four times in a row. The winner of a rally scores and serves;
 * the first to WIN_POINTS wins the match. Each point won gives a coin.
 * <p>
 * World units are metres with y pointing up and the sand at y = 0.
 */
public class BeachVolleyView extends GameView {
	private static final float COURT = 16f, NET_X = 8f, NET_HEIGHT = 2.4f, LINE = 0.5f;
	private static final float PLAYER_RADIUS = 0.7f, BALL_RADIUS = 0.35f;
	private static final float RUN_SPEED = 6f, JUMP_SPEED = 8.5f;
	private static final float GRAVITY = 12f, BALL_GRAVITY = 0.45f;
	private static final int WIN_POINTS = 7;

	/** The ball; its body is ball.world and carries it as user data. */
	BallActor ball;
	/** The figures on each side; their bodies carry them as user data. */
	Object leftPlayer, rightPlayer;
	/** Who serves next: true for the left side. */
	boolean serveFirst;
	/** Game time of the last touch of the ball by a player, -1 before the serve is touched. */
	double lastHitTime;
	/** Set when a serve should be put up; the next tick places the ball. */
	boolean ballReady;

	private final World world;
	private final Body leftBody, rightBody, ballBody;
	private final Object sand = new Object(), net = new Object();
	private final Avatar pet;
	private final Sprite rival, ballSprite;
	private final Paint skyPaint, seaPaint, sandPaint, netPaint, linePaint;
	private float speedFactor = 1f;
	private int difficulty = 1;
	private float worldScale, groundY;
	private int leftScore, rightScore;
	private boolean leftLanded, rightLanded;
	// The side that touched the ball last (null before the first touch) and how often in a row.
	private Object lastSide;
	private int touches;
	// A player the ball touched during the last step; kicked once the step is over.
	private Object pendingHit;
	private boolean dragging, jumpRequested;
	private float targetX;
	private int frameCount;
	// Messages from the other device, applied by the next tick.
	private volatile JSONObject pendingOne, pendingTwo, pendingServe, pendingBall;

	public BeachVolleyView(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
		super(app, config, gameState);
		pet = new Avatar(app, config);
		rival = new Sprite(Utils.loadImage("games/beachvolley/rival.png"));
		ballSprite = new Sprite(Utils.loadImage("games/beachvolley/ball.png"));
		leftPlayer = pet;
		rightPlayer = rival;

		world = new World(new Vec2(0, -GRAVITY));
		world.setContactListener(new CollisionListener(this));
		BodyDef def = new BodyDef();
		PolygonShape box = new PolygonShape();
		FixtureDef fixture = new FixtureDef();
		fixture.shape = box;
		fixture.friction = 0.6f;
		// The sand reaches well past the lines, so a ball sent out still lands somewhere.
		def.position.set(NET_X, -0.5f);
		box.setAsBox(3 * COURT, 0.5f);
		Body sandBody = world.createBody(def);
		sandBody.createFixture(fixture);
		sandBody.setUserData(sand);
		def.position.set(NET_X, NET_HEIGHT / 2);
		box.setAsBox(0.08f, NET_HEIGHT / 2);
		fixture.restitution = 0.3f;
		Body netBody = world.createBody(def);
		netBody.createFixture(fixture);
		netBody.setUserData(net);

		def.type = BodyType.DYNAMIC;
		def.fixedRotation = true;
		CircleShape circle = new CircleShape();
		circle.m_radius = PLAYER_RADIUS;
		fixture.shape = circle;
		fixture.density = 1f;
		fixture.friction = 0.3f;
		fixture.restitution = 0;
		leftBody = world.createBody(def);
		leftBody.createFixture(fixture);
		rightBody = world.createBody(def);
		rightBody.createFixture(fixture);

		def.fixedRotation = false;
		def.bullet = true;
		circle.m_radius = BALL_RADIUS;
		fixture.density = 0.1f;
		fixture.restitution = 0.7f;
		ballBody = world.createBody(def);
		ballBody.createFixture(fixture);
		ballBody.setGravityScale(BALL_GRAVITY);
		ball = new BallActor(scale);
		ball.world = ballBody;
		ballBody.setUserData(ball);

		skyPaint = paint(0xff8fd8ff);
		seaPaint = paint(0xff2f8fd0);
		sandPaint = paint(0xfff1d9a0);
		netPaint = paint(0xff4a4a4a);
		linePaint = paint(0xffffffff);
	}

	private static Paint paint(int color) {
		Paint p = new Paint();
		p.setColor(color);
		return p;
	}

	@Override
	protected void relayout() {
		super.relayout();
		worldScale = screenWidth / COURT;
		groundY = screenHeight - 50 * scale;
		pet.setSize(2 * PLAYER_RADIUS * worldScale);
		if (rival.width > 0)
			rival.setScale(2.2f * PLAYER_RADIUS * worldScale / rival.width, 2.2f * PLAYER_RADIUS * worldScale / rival.width);
		if (ballSprite.width > 0)
			ballSprite.setScale(2 * BALL_RADIUS * worldScale / ballSprite.width, 2 * BALL_RADIUS * worldScale / ballSprite.width);
	}

	/**
	 * A new match: no points, the left side serves first.
	 */
	@Override
	protected void resetGame() {
		super.resetGame();
		// The difficulty may have been changed on the dialog before this match.
		if (context instanceof BeachVolleyOptions) {
			speedFactor = ((BeachVolleyOptions) context).getSpeedFactor();
			difficulty = ((BeachVolleyOptions) context).getDifficultyLevel();
		}
		leftScore = rightScore = 0;
		showScore();
		leftPlayer = pet;
		rightPlayer = rival;
		if (multiplayer) {
			PlayerState other = hosting ? connectedPlayers.get(0) : primaryPlayer;
			if (hosting)
				rightPlayer = other.view;
			else {
				leftPlayer = other.view;
				rightPlayer = pet;
			}
			if (other.view != null)
				other.view.setSize(2 * PLAYER_RADIUS * worldScale);
		}
		leftBody.setUserData(leftPlayer);
		rightBody.setUserData(rightPlayer);
		ball.active = false;
		ball.elapsed = 0;
		serveFirst = true;
		lastHitTime = -1;
		ballReady = !multiplayer || hosting;
		pendingOne = pendingTwo = pendingServe = pendingBall = null;
		placePlayers();
		// Out of the world until the first serve.
		ballBody.setActive(false);
	}

	private void placePlayers() {
		leftBody.setTransform(new Vec2(serveFirst ? 2.5f : 4f, PLAYER_RADIUS), 0);
		rightBody.setTransform(new Vec2(serveFirst ? COURT - 4f : COURT - 2.5f, PLAYER_RADIUS), 0);
		leftBody.setLinearVelocity(new Vec2(0, 0));
		rightBody.setLinearVelocity(new Vec2(0, 0));
		leftLanded = rightLanded = true;
	}

	/**
	 * Puts the ball up above the server's head, falling.
	 */
	private void startServe() {
		placePlayers();
		Body server = serveFirst ? leftBody : rightBody;
		ballBody.setTransform(new Vec2(server.getPosition().x, 4.2f), 0);
		ballBody.setLinearVelocity(new Vec2(0, 0));
		ballBody.setAngularVelocity(0);
		ballBody.setActive(true);
		ball.reset();
		lastSide = null;
		touches = 0;
		pendingHit = null;
		if (multiplayer && hosting) {
			broadcast(536, "{\"mSB\":" + (serveFirst ? 0 : 1) + "}");
			broadcast(530, "{\"x\":" + server.getPosition().x + ",\"y\":4.2}");
		}
	}

	/**
	 * Called in the world step when the ball touches something: the sand ends the rally, a player
	 * gets to hit it once the step is over.
	 */
	void onBallContact(Object other) {
		if (!ball.active || (multiplayer && !hosting))
			return;
		if (other == sand) {
			ball.bounced = true;
			float x = ballBody.getPosition().x;
			ball.outOfBounds = x < LINE || x > COURT - LINE;
			boolean leftLoses;
			if (ball.outOfBounds)
				// Out: the side that touched it last loses, or the server if nobody did.
				leftLoses = lastSide != null ? lastSide == leftPlayer : serveFirst;
			else
				leftLoses = x < NET_X;
			endRally(leftLoses);
		} else if (other == net) {
			ball.netHit = true;
			app.musicPlayer.play(SoundIds.TAP);
		} else if ((other == leftPlayer || other == rightPlayer)
				&& (other != lastSide || elapsedTime - lastHitTime > 0.25)) {
			pendingHit = other;
		}
	}

	/**
	 * Called in the world step when a player touches something; touching the sand lets it jump
	 * again.
	 */
	void onPlayerContact(Object player, Object other) {
		if (other == sand) {
			if (player == leftPlayer)
				leftLanded = true;
			else
				rightLanded = true;
		}
	}

	/**
	 * The ball is sent up and towards the middle of the other half; where on the player it lands
	 * moves the aim forwards or backwards. The rival aims at a random spot.
	 */
	private void hitBall(Object player) {
		boolean left = player == leftPlayer;
		if (player == lastSide)
			touches++;
		else {
			lastSide = player;
			touches = 1;
		}
		if (touches > 3) {
			endRally(left);
			return;
		}
		lastHitTime = elapsedTime;
		ball.serving = false;
		Vec2 b = ballBody.getPosition(), p = (left ? leftBody : rightBody).getPosition();
		float dx = b.x - p.x, dy = b.y - p.y;
		float length = Math.max(0.01f, (float) Math.sqrt(dx * dx + dy * dy));
		float speedY = 6.5f + 2.5f * Math.max(0, dy / length);
		// Time until the ball is back at this height.
		float flight = 2 * speedY / (GRAVITY * BALL_GRAVITY);
		float aim = left ? NET_X + 3.5f : NET_X - 3.5f;
		if (player == rival)
			aim += (float) (Math.random() * 4 - 2);
		ballBody.setLinearVelocity(new Vec2((aim - b.x) / flight + 1.5f * dx / length, speedY));
		app.musicPlayer.play(SoundIds.BALL);
	}

	private void endRally(boolean leftLoses) {
		ball.active = false;
		ball.elapsed = elapsedTime;
		serveFirst = !leftLoses;
		if (leftLoses)
			rightScore++;
		else
			leftScore++;
		showScore();
		boolean localWon = leftLoses == (multiplayer && !hosting);
		if (localWon) {
			scoreCounter.increment();
			addPoints(1);
			spawnCoin(ballBody.getPosition().x * worldScale, Math.max(1, groundY - ballBody.getPosition().y * worldScale));
			app.musicPlayer.play(SoundIds.COIN);
		} else
			app.musicPlayer.play(SoundIds.miss);
		if (multiplayer && hosting) {
			broadcast(535, "{\"s1\":" + leftScore + ",\"s2\":" + rightScore + "}");
			broadcast(533, frame(leftBody, true));
		}
	}

	private void showScore() {
		scoreLabel.setText(scoreText + ": " + leftScore + " - " + rightScore);
	}

	private String frame(Body body, boolean withBall) {
		Vec2 p = body.getPosition(), v = body.getLinearVelocity();
		StringBuilder s = new StringBuilder("{\"x\":").append(p.x).append(",\"y\":").append(p.y)
				.append(",\"vx\":").append(v.x).append(",\"vy\":").append(v.y);
		if (withBall) {
			Vec2 bp = ballBody.getPosition(), bv = ballBody.getLinearVelocity();
			s.append(",\"bx\":").append(bp.x).append(",\"by\":").append(bp.y)
					.append(",\"bvx\":").append(bv.x).append(",\"bvy\":").append(bv.y);
		}
		return s.append('}').toString();
	}

	private void applyFrame(Body body, JSONObject data) {
		body.setTransform(new Vec2((float) data.optDouble("x"), (float) data.optDouble("y")), 0);
		body.setLinearVelocity(new Vec2((float) data.optDouble("vx"), (float) data.optDouble("vy")));
		if (data.has("bx")) {
			ballBody.setTransform(new Vec2((float) data.optDouble("bx"), (float) data.optDouble("by")), ballBody.getAngle());
			ballBody.setLinearVelocity(new Vec2((float) data.optDouble("bvx"), (float) data.optDouble("bvy")));
		}
	}

	/** The host's player (and ball) as sent from the other device. */
	void applyPlayerOne(JSONObject data) {
		pendingOne = data;
	}

	/** The joining player's figure as sent from the other device. */
	void applyPlayerTwo(JSONObject data) {
		pendingTwo = data;
	}

	/** The score after a rally, sent by the host. */
	void applyServeState(JSONObject data) {
		pendingServe = data;
	}

	/** Where the host put the ball up for a serve. */
	void initBall(JSONObject data) {
		pendingBall = data;
	}

	@Override
	protected boolean isPanelTouched(float x, float y) {
		boolean panel = super.isPanelTouched(x, y);
		if (!panel && screen == null && y > topBarHeight) {
			Body own = multiplayer && !hosting ? rightBody : leftBody;
			// A touch above the pet's head also jumps.
			if (y < groundY - (own.getPosition().y + PLAYER_RADIUS) * worldScale)
				jumpRequested = true;
		}
		return panel;
	}

	@Override
	protected void onDragMove(float x, float y) {
		if (screen == null && y > topBarHeight) {
			dragging = true;
			targetX = x / worldScale;
		}
	}

	@Override
	public void tick(double time) {
		if (multiplayer && !started)
			return;
		JSONObject data;
		if ((data = pendingOne) != null) {
			pendingOne = null;
			applyFrame(leftBody, data);
		}
		if ((data = pendingTwo) != null) {
			pendingTwo = null;
			applyFrame(rightBody, data);
		}
		if ((data = pendingServe) != null) {
			pendingServe = null;
			leftScore = data.optInt("s1");
			rightScore = data.optInt("s2");
			scoreCounter.setValue(rightScore);
			showScore();
			ball.active = false;
			send(534, frame(rightBody, false));
		}
		if (ballReady) {
			ballReady = false;
			startServe();
		}
		if ((data = pendingBall) != null) {
			pendingBall = null;
			ballBody.setTransform(new Vec2((float) data.optDouble("x"), (float) data.optDouble("y")), 0);
			ballBody.setLinearVelocity(new Vec2(0, 0));
			ballBody.setActive(true);
			ball.reset();
		}

		boolean client = multiplayer && !hosting;
		Body own = client ? rightBody : leftBody;
		float speed = dragging ? Math.max(-RUN_SPEED, Math.min(RUN_SPEED, (targetX - own.getPosition().x) * 6)) : 0;
		boolean landed = client ? rightLanded : leftLanded;
		jump(own, speed, jumpRequested && landed);
		if (jumpRequested && landed) {
			if (client)
				rightLanded = false;
			else
				leftLanded = false;
		}
		dragging = jumpRequested = false;
		if (!multiplayer)
			moveRival();

		world.step((float) frameDuration, 8, 3);
		if (pendingHit != null) {
			Object hitter = pendingHit;
			pendingHit = null;
			if (ball.active)
				hitBall(hitter);
		}
		keepOnSide(leftBody, PLAYER_RADIUS, NET_X - PLAYER_RADIUS - 0.1f);
		keepOnSide(rightBody, NET_X + PLAYER_RADIUS + 0.1f, COURT - PLAYER_RADIUS);
		pet.update(time);

		if (multiplayer && ++frameCount % 3 == 0)
			send(hosting ? 531 : 532, frame(own, hosting));

		if (!ball.active && !client && ball.elapsed > 0 && time > ball.elapsed + 1.5) {
			ball.elapsed = 0;
			if (leftScore >= WIN_POINTS || rightScore >= WIN_POINTS)
				endMatch();
			else {
				lastHitTime = -1;
				ballReady = true;
			}
		}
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

	private void jump(Body body, float speedX, boolean jump) {
		body.setLinearVelocity(new Vec2(speedX, jump ? JUMP_SPEED : body.getLinearVelocity().y));
	}

	private static void keepOnSide(Body body, float min, float max) {
		Vec2 p = body.getPosition();
		if (p.x < min || p.x > max) {
			body.setTransform(new Vec2(Math.max(min, Math.min(max, p.x)), p.y), 0);
			body.setLinearVelocity(new Vec2(0, body.getLinearVelocity().y));
		}
	}

	/**
	 * The rival runs to where the ball will come down to head height, a little behind it so the
	 * ball bounces towards the net, and jumps at a ball falling just above it. Higher difficulties
	 * run faster and jump more often.
	 */
	private void moveRival() {
		Vec2 p = rightBody.getPosition(), b = ballBody.getPosition(), v = ballBody.getLinearVelocity();
		float target = COURT - 4f;
		boolean coming = ball.active && (b.x > NET_X || v.x > 0);
		if (coming) {
			float g = GRAVITY * BALL_GRAVITY, height = 2 * PLAYER_RADIUS;
			float d = v.y * v.y + 2 * g * (b.y - height);
			float t = d < 0 ? 0 : (v.y + (float) Math.sqrt(d)) / g;
			target = b.x + v.x * t + 0.35f;
		}
		float runSpeed = 2.6f + 1.4f * speedFactor;
		float speed = Math.max(-runSpeed, Math.min(runSpeed, (target - p.x) * 5));
		boolean jump = coming && rightLanded && b.x > NET_X && Math.abs(b.x - p.x) < 1.2f
				&& b.y > p.y + 0.5f && b.y < p.y + 3.2f && v.y < 0 && Math.random() < 0.05 * difficulty;
		jump(rightBody, speed, jump);
		if (jump)
			rightLanded = false;
	}

	private void endMatch() {
		if (multiplayer) {
			connectedPlayers.get(0).teamScores.setValue(rightScore);
			scoreCounter.setValue(leftScore);
			submitResults();
		} else if (leftScore > rightScore) {
			addPoints(3 * difficulty);
			finishGame(true, App.getStringById(R.string.game_you_win), new Level(difficulty));
		} else
			finishGame(false, App.getStringById(R.string.game_over), new Level(difficulty));
	}

	@Override
	protected void registerHostHandlers() {
		for (PlayerState player : connectedPlayers) {
			player.source.registerHandler(532, new PlayerTwoFrameHandler(this));
			player.source.registerHandler(534, new PlayerTwoResultHandler(this));
		}
	}

	@Override
	protected void registerGuestHandlers() {
		primaryPlayer.source.registerHandler(530, new PlayerInitHandler(this));
		primaryPlayer.source.registerHandler(531, new PlayerOneFrameHandler(this));
		primaryPlayer.source.registerHandler(533, new PlayerOneResultHandler(this));
		primaryPlayer.source.registerHandler(535, new ServeResultHandler(this));
		primaryPlayer.source.registerHandler(536, new ServeStateHandler(this));
	}

	@Override
	public void drawScene(Canvas canvas, float interpolation) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
		canvas.drawRect(0, groundY - 70 * scale, screenWidth, groundY, seaPaint);
		canvas.drawRect(0, groundY, screenWidth, screenHeight, sandPaint);
		if (screen == null) {
			canvas.drawRect(LINE * worldScale - 2 * scale, groundY, LINE * worldScale + 2 * scale, groundY + 10 * scale, linePaint);
			canvas.drawRect((COURT - LINE) * worldScale - 2 * scale, groundY, (COURT - LINE) * worldScale + 2 * scale,
					groundY + 10 * scale, linePaint);
			canvas.drawRect((NET_X - 0.08f) * worldScale, groundY - NET_HEIGHT * worldScale, (NET_X + 0.08f) * worldScale,
					groundY, netPaint);
			drawFigure(canvas, leftPlayer, leftBody);
			drawFigure(canvas, rightPlayer, rightBody);
			if (ballBody.isActive()) {
				Vec2 b = ballBody.getPosition();
				ballSprite.angle = -ballBody.getAngle() * 57.29578f;
				ballSprite.setCenter(b.x * worldScale, groundY - b.y * worldScale);
				ballSprite.draw(canvas);
			}
		}
		super.drawScene(canvas, interpolation);
	}

	private void drawFigure(Canvas canvas, Object figure, Body body) {
		float x = body.getPosition().x * worldScale;
		float feet = groundY - (body.getPosition().y - PLAYER_RADIUS) * worldScale;
		if (figure instanceof Avatar) {
			Avatar a = (Avatar) figure;
			a.setPosition(x, feet - a.height);
			a.draw(canvas);
		} else if (figure instanceof Sprite) {
			Sprite s = (Sprite) figure;
			s.setCenter(x, feet - s.halfHeight * s.scaleY);
			s.draw(canvas);
		}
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
