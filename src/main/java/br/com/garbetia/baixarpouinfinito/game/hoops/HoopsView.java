/*
 * Runs a timed throwing mini-game. The player drags away from a launch point to aim. Releasing
 * makes the avatar jump, and once it rises past the launch height a physics ball is thrown into a
 * JBox2D world that holds a static ground, rim, backboard and two hoop sensors. tick rebuilds
 * those bodies after relayout, moves the avatar, steps the world, culls balls and drains the time
 * bar. HoopsContactListener reports contacts back through the static notify methods, which mark
 * each ball as touched, bounced or scored; a basket adds score and time, and the game finishes
 * after a delay once the bar empties and no thrown ball is still active.
 */
package br.com.garbetia.baixarpouinfinito.game.hoops;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.ballgame.Ball;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.game.BodySprite;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.ScrollingBackground;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import java.util.ArrayList;
import java.util.Iterator;

public class HoopsView extends GameView {
    /**
     * Width in pixels that the time bar eases toward. It shrinks by timeDecay each tick and grows
     * by timeBonus on a basket, capped at screenWidth.
     */
    private float timeBarTarget;
    /**
     * Together with launchX, the screen point a throw starts from. sendInitialData picks a new one
     * after each landing.
     */
    private float launchY;
    private float timeBarWidth;
    private float launchX;
    private World world;
    ScrollingBackground ground;
    /**
     * Set by relayout so that the next tick destroys the static bodies and recreates them at the
     * new screen size.
     */
    private boolean rebuildBodies;
    private Body groundBody;
    private Sprite netSprite;
    private Sprite netStandSprite;
    private Body rimFrontBody;
    private Body rimBackBody;
    private Body backboardBody;
    private Body hoopTopSensor;
    private Body hoopBottomSensor;
    /**
     * These identity tokens are the user data of the two hoop sensors, and the contact listener
     * compares against them.
     */
    Object hoopTopMarker;
    Object hoopBottomMarker;
    private float timeDecay;
    private float timeBonus;
    private boolean timerStarted;
    private boolean gameOverPending;
    private double gameOverTime;
    /**
     * Once true, no aiming, throws or time bonus happen, and the finish waits on gameOverTime.
     */
    private boolean timeUp;
    private float cloudSpeed;
    private float cloudMinX;
    private Avatar ball;
    /**
     * The latest thrown ball until it touches the ground or is culled; the finish at time-up waits
     * for this to be null.
     */
    private BodySprite activeBall;
    private Bitmap ballBitmap;
    private ArrayList<BodySprite> flyingBalls;
    /**
     * Screen y of the avatar standing on the ground, set in relayout.
     */
    private float restY;
    private boolean jumping;
    private Sprite arrowSprite;
    private float dragY;
    private float dragX;
    /**
     * True while a new throw may start. It is cleared on release and set again when the avatar
     * lands.
     */
    private boolean launchReady;
    private boolean aiming;
    /**
     * A release has been recorded but the ball is not yet created; tick spawns it once the jumping
     * avatar rises above launchY.
     */
    private boolean throwPending;
    private float launchPointRadius;
    private float throwX;
    private float throwY;
    private float throwVelocityX;
    private float throwVelocityY;
    private Paint backgroundPaint4 = new Paint();
    /**
     * Together with uiCoinScale, the selected ball's bounce sound id and volume, read by the
     * contact listener.
     */
    int uiCoinCount;
    float uiCoinScale;
    private Paint launchPointPaint;
    private Paint trajectoryPaint;
    /**
     * Ball whose centre the avatar's eyes track; when null, the avatar looks to the right edge.
     */
    private BodySprite followedBall;
    private Paint aimLinePaint;
    private int trajectoryPointCount;
    private float[] trajectoryX;
    private float[] trajectoryY;
    private float trajectoryPointRadius;
    /**
     * Per-tick pull on the avatar's jump; every release replaces it with a value scaled to the
     * jump height.
     */
    private float gravity;
    /**
     * Pixels per physics unit. Bodies are placed at the screen position divided by this, with y
     * negated.
     */
    private float worldScale;
    private float top;
    private float bottom;
    private Paint progressPaint;
    private Paint restPaint;
    private TextLabel timeLabel;
    private Sprite cloudSprite;

    public HoopsView(App app, br.com.garbetia.baixarpouinfinito.config.GameState pouState, GameState gameState) {
        super(app, pouState, gameState);
        this.backgroundPaint4.setColor(-12265473);
        // The avatar is built from a copied state with full energy and the awake flag set, with no
        // sleep, dirt, sickness or sadness, so it is always shown in that state here.
        br.com.garbetia.baixarpouinfinito.config.GameState displayState = pouState.copy();
        displayState.energy = 100.0F;
        displayState.sleeping = false;
        displayState.dirty = false;
        displayState.sick = false;
        displayState.sad = false;
        displayState.awake = true;
        this.ball = new Avatar(app, displayState);
        this.ball.setScale(0.25F);
        this.gravity = 1.5F * this.scale;
        this.worldScale = 60.0F * this.scale;
        // Negative world y is downward on screen, because body positions negate screen y.
        this.world = new World(new Vec2(0.0F, -5.0F));
        this.world.setAllowSleep(true);
        this.world.setWarmStarting(true);
        this.world.setSubStepping(false);
        this.world.setContinuousPhysics(true);
        // Must run after the world is created, because it registers the contact listener on it.
        this.requestLatestGameInfo();
        Ball selectedBall = pouState.ballData.ball.getBall();
        this.uiCoinCount = selectedBall.getBounceSound();
        this.uiCoinScale = selectedBall.getBounceVolume();
        this.ballBitmap = selectedBall.getBitmap();
        this.flyingBalls = new ArrayList();
        this.launchPointRadius = 15.0F * this.scale;
        this.launchPointPaint = new Paint(1);
        this.launchPointPaint.setColor(-30720);
        this.aimLinePaint = new Paint(1);
        this.aimLinePaint.setStyle(Paint.Style.STROKE);
        this.aimLinePaint.setStrokeWidth(10.0F * this.scale);
        this.aimLinePaint.setStrokeCap(Paint.Cap.ROUND);

        this.arrowSprite = (new Sprite(Utils.loadImage("games/hoops/arrow.png"))).centerPivot();
        // Eleven preview dots, filled in by onDragMove.
        this.trajectoryPointCount = 11;
        this.trajectoryX = new float[this.trajectoryPointCount];
        this.trajectoryY = new float[this.trajectoryPointCount];
        this.trajectoryPaint = new Paint(1);
        this.trajectoryPaint.setColor(-30720);
        this.trajectoryPointRadius = 5.0F * this.scale;
        this.netSprite = (new Sprite(Utils.loadImage("games/hoops/net.png"))).centerPivot();
        this.netSprite.pivotY = 0.0F;
        this.netStandSprite = new Sprite(Utils.loadImage("games/hoops/netstand.png"));
        this.hoopTopMarker = new Object();
        this.hoopBottomMarker = new Object();
        this.ground = new ScrollingBackground(Utils.loadImage("games/jetpou/ground.png"), true);

        this.progressPaint = new Paint();
        this.progressPaint.setColor(-16711936);
        this.restPaint = new Paint();
        this.restPaint.setColor(-12303292);
        this.timeLabel = new TextLabel(App.getStringById(R.string.time), 30.0F, -1, 6.0F, -16777216, app.typeface);
        // The time bar loses timeDecay pixels per tick and gains timeBonus per basket (1.5 times
        // that for a clean one). With a density of 2 these are 0.3 and 60 pixels.
        this.timeDecay = 0.15F * this.density;
        this.timeBonus = this.density * 30.0F;
        this.cloudSprite = new Sprite(Utils.loadImage("games/fall/cloud.png"));
        this.cloudSpeed = 0.5F * this.density;
        // The cloud wraps to the right edge only once it is fully past the left edge.
        this.cloudMinX = -this.cloudSprite.width;
    }

    // Entry points for the contact listener.
    static void notifyGroundHit(HoopsView view, BodySprite thrown) {
        view.clearActiveBall(thrown);
    }

    /**
     * Only a ball that is still the active one is cleared, so a ground hit by an older ball leaves
     * the newest ball active.
     */
    private void clearActiveBall(BodySprite thrown) {
        if (this.activeBall == thrown) {
            this.activeBall = null;
        }
    }

    static void notifyHoopEntered(HoopsView view, BodySprite thrown) {
        view.markBallTouched(thrown);
    }

    /**
     * Records that the ball crossed the top sensor. A score needs this flag before the bottom
     * sensor fires, so a ball that reaches the bottom sensor first does not count on that
     * crossing.
     */
    private void markBallTouched(BodySprite thrown) {
        if (!thrown.touched) {
            thrown.touched = true;
        }
    }

    static void notifyHoopPassed(HoopsView view, BodySprite thrown) {
        view.onBallScored(thrown);
    }

    /**
     * The scored flag makes this run once per ball despite repeated sensor contacts. A clean shot
     * gives 3 score, 3 points and 1.5 times the time bonus; a bounced one gives 2, 1 and the plain
     * bonus. Example: a timeBonus of 60 adds 90 to a target of 500, giving 590, which is then cut
     * to screenWidth if it is larger.
     */
    private void onBallScored(BodySprite thrown) {
        if (thrown.touched && !thrown.scored) {
            thrown.scored = true;
            this.scoreCounter.add(thrown.bounced ? 2 : 3);
            this.scoreLabel.setText(this.scoreText + ": " + this.scoreCounter.value());
            if (!this.timeUp) {
                this.timeBarTarget += this.timeBonus * (float) ((!thrown.bounced) ? 1.5D : 1.0D);
                if (this.timeBarTarget > this.screenWidth) {
                    this.timeBarTarget = this.screenWidth;
                }
            }

            this.addPoints(thrown.bounced ? 1 : 3);
            this.spawnCoin(thrown.getCenterX(), thrown.getCenterY());
            this.app.musicPlayer.play(((thrown.bounced) ? SoundIds.bounceScore : SoundIds.swish));
            this.ball.celebrate();
            // Pops the net; tick eases it up to 1.2 and then back to 1.
            this.netSprite.targetScale = 1.2F;
        }
    }

    static void notifyRimHit(HoopsView view, BodySprite thrown) {
        view.markBallBounced(thrown);
    }

    /**
     * Set by any contact with a non-ball body the listener does not match as ground or marker,
     * such as the rim or backboard. It is never cleared, so a later score from this ball gets the
     * lower award.
     */
    private void markBallBounced(BodySprite thrown) {
        if (!thrown.bounced) {
            thrown.bounced = true;
        }
    }

    // Picks a new random launch point and moves Pou under it.
    private void sendInitialData() {
        // launchX falls between 0.2 and 0.6 of the width and launchY between 0.3 and 0.6 of the
        // height; the avatar is moved to the left of that point.
        this.launchX = (0.2F + (float) Math.random() * 0.4F) * this.screenWidth;
        this.launchY = ((float) Math.random() * 0.3F + 0.3F) * this.screenHeight;
        this.ball.x = this.launchX - this.ball.height;
        this.arrowSprite.setCenter(this.launchX, this.launchY);
    }

    private void requestLatestGameInfo() {
        HoopsContactListener listener = new HoopsContactListener(this);
        this.world.setContactListener(listener);
    }

    @Override
    protected void relayout() {
        super.relayout();
        float headerHeight = 45.0F * this.scale;
        this.top = this.topBarHeight;
        this.bottom = this.top + headerHeight;
        this.timeLabel.setPosition(15.0F * this.scale, headerHeight / 2.0F + this.top + 11.0F * this.scale);
        // Top edge of the ground. The ground body built in tick has this same top, 20*scale above
        // the bottom.
        float groundTop = this.screenHeight - 20.0F * this.scale;
        this.ground.setOffset(0.0F);
        this.ground.offsetY = groundTop;
        this.ground.width = this.screenWidth;
        this.restY = groundTop - this.ball.height;
        // The net and stand use the same 0.8 width fraction and scale-based heights as the rim and
        // sensor bodies in tick, so both must change together.
        this.netSprite.setPosition(this.screenWidth * 0.8F, groundTop - 191.0F * this.scale);
        this.netStandSprite.setPosition(this.netSprite.x + 63.0F * this.scale, groundTop - this.netStandSprite.height);
        // Bodies are rebuilt on the next tick rather than here.
        this.rebuildBodies = true;
    }

    @Override
    public void updateFrame(double time) {
        super.updateFrame(time);
        this.ball.update(time);
    }

    @Override
    public void drawScene(Canvas canvas, float interpolation) {
        canvas.drawRect(0.0F, 0.0F, this.screenWidth, this.screenHeight, this.backgroundPaint4);
        // Game graphics are drawn only while no overlay screen is set; otherwise only the
        // background and the base drawing appear.
        if (this.screen == null) {
            canvas.drawRect(0.0F, this.top, this.timeBarWidth, this.bottom, this.progressPaint);
            canvas.drawRect(this.timeBarWidth, this.top, this.screenWidth, this.bottom, this.restPaint);
            this.timeLabel.draw(canvas);
            this.cloudSprite.draw(canvas);
            this.ground.draw(canvas);
            this.ball.draw(canvas);
            Iterator iterator = this.flyingBalls.iterator();

            while (iterator.hasNext()) {
                BodySprite flying = (BodySprite) iterator.next();
                flying.draw(canvas, interpolation);
            }

            // The net and stand are drawn after the balls, so balls appear to pass through the
            // hoop.
            this.netSprite.draw(canvas);
            this.netStandSprite.draw(canvas);
            if (!this.timeUp) {
                // While dragging, the aim line, arrow and trajectory dots are drawn; otherwise the
                // launch dot is drawn when a throw can start.
                if (this.aiming) {
                    canvas.drawLine(this.launchX, this.launchY, this.dragX, this.dragY, this.aimLinePaint);
                    this.arrowSprite.draw(canvas);

                    for (int index = 0; index < this.trajectoryPointCount; ++index) {
                        canvas.drawCircle(this.trajectoryX[index], this.trajectoryY[index], this.trajectoryPointRadius, this.trajectoryPaint);
                    }
                } else if (this.launchReady) {
                    canvas.drawCircle(this.launchX, this.launchY, this.launchPointRadius, this.launchPointPaint);
                }
            }
        }

        super.drawScene(canvas, interpolation);
    }

    @Override
    protected void onDragMove(float x, float y) {
        if (this.screen == null && !this.timeUp) {
            // Aiming starts only when a throw is ready and the drag is below the top bar.
            if (!this.aiming && this.launchReady && y > this.topBarHeight) {
                this.aiming = true;
            }

            if (this.aiming) {
                this.dragX = x;
                this.dragY = y;
                float angle = (float) Math.atan2((double) (this.launchY - this.dragY), (double) (this.launchX - this.dragX));
                // The arrow follows the direction from the drag point to the launch point,
                // converted to degrees and turned by 90.
                this.arrowSprite.angle = 90.0F + angle * 180.0F / 3.14F;
                // Same formula cancelDrag uses for the real throw, so the preview matches the
                // release; dragging left of the launch point throws to the right.
                float velocityX = (this.launchX - x) * 3.0F * this.density / this.scale;
                float velocityY = 3.0F * (this.launchY - y);
                float fall = this.worldScale * 2.5F;

                // Preview of the throw's path.
                for (int index = 0; index < this.trajectoryPointCount; ++index) {
                    // Sample times run from 0.15 to 1.65 in steps of 0.15, with y = launchY + vy*t
                    // + fall*t*t in screen coordinates. Example: vy = -600 and fall = 300 at t = 1
                    // give launchY - 300.
                    float step = (float) index * 0.15F + 0.15F;
                    this.trajectoryX[index] = this.launchX + velocityX * step;
                    this.trajectoryY[index] = step * velocityY + (float) Math.pow((double) step, 2.0D) * fall + this.launchY;
                }
            }
        }

    }

    @Override
    public void handleSensor(SensorEvent event) {
    }

    @Override
    protected boolean cancelDrag(float x, float y) {
        // A release while aiming records the throw. The ball is only created in tick, once the
        // jumping avatar rises above launchY.
        if (!super.cancelDrag(x, y) && this.screen == null && this.aiming && !this.timeUp) {
            this.aiming = false;
            this.throwX = this.launchX;
            this.throwY = this.launchY;
            this.throwVelocityX = (this.launchX - x) * 3.0F * this.density / this.scale;
            this.throwVelocityY = (this.launchY - y) * 3.0F;
            this.throwPending = true;
            // Jump speed and gravity are both proportional to the gap between the avatar and a
            // point 20*scale above the launch point. A gap of 200 gives speedY -30 and gravity 2
            // per tick.
            this.ball.speedY = -0.15F * (this.ball.y - (this.launchY - this.scale * 20.0F));
            this.gravity = 0.01F * (this.ball.y - (this.launchY - this.scale * 20.0F));
            this.jumping = true;
            this.app.musicPlayer.play((Math.random() < 0.5D) ? SoundIds.throwSound1 : SoundIds.throwSound2);
            this.launchReady = false;
            if (!this.timerStarted) {
                this.timerStarted = true;
            }
        }

        // Returns true on every path, including when no throw was recorded.
        return true;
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
        this.scoreLabel.setText(this.scoreText + ": 0");
        this.timerStarted = false;
        // The time bar starts full with no easing, and the timer waits for the first throw.
        this.timeBarTarget = this.screenWidth;
        this.timeBarWidth = this.timeBarTarget;
        this.progressPaint.setColor(Color.GREEN);
        this.timeUp = false;
        this.activeBall = null;
        this.ball.setPosition(0.2F * this.screenWidth, this.restY);
        this.jumping = false;
        this.sendInitialData();
        this.launchReady = true;
        this.aiming = false;

        // Walking backward keeps removals from shifting entries not yet visited; each body is
        // destroyed before its sprite is removed.
        for (int index = this.flyingBalls.size() - 1; index >= 0; --index) {
            this.flyingBalls.get(index).destroyBody();
            this.flyingBalls.remove(index);
        }

        this.followedBall = null;
        this.cloudSprite.setCenter(this.centerX, 0.7F * this.centerY);
    }

    @Override
    protected void beforePhoto() {
        super.beforePhoto();
        // Hides the launch dot while a photo is taken.
        this.launchPointPaint.setAlpha(0);
    }

    @Override
    protected void afterPhoto() {
        super.afterPhoto();
        this.launchPointPaint.setAlpha(255);
    }

    @Override
    public void tick(double time) {
        // groundBody is null only before the first build, and the six bodies are always destroyed
        // and recreated together.
        if (this.rebuildBodies) {
            this.rebuildBodies = false;
            if (this.groundBody != null) {
                this.world.destroyBody(this.groundBody);
                this.world.destroyBody(this.rimFrontBody);
                this.world.destroyBody(this.rimBackBody);
                this.world.destroyBody(this.backboardBody);
                this.world.destroyBody(this.hoopTopSensor);
                this.world.destroyBody(this.hoopBottomSensor);
            }

            // Static bodies for the ground, the rim, the backboard and the two hoop sensors.
            BodyDef bodyDef = new BodyDef();
            bodyDef.type = BodyType.STATIC;
            // The ground centre sits 10*scale above the bottom with a half-height of 10*scale, so
            // its top matches the ground drawn in relayout.
            bodyDef.position.set(this.centerX / this.worldScale, -(this.screenHeight - 10.0F * this.scale) / this.worldScale);
            this.groundBody = this.world.createBody(bodyDef);
            PolygonShape shape = new PolygonShape();
            shape.setAsBox(this.centerX / this.worldScale, 10.0F * this.scale / this.worldScale);
            // One shape and one fixture def are reused for every body, and createFixture copies
            // the shape. Edits to friction and isSensor carry over to every later body, so order
            // matters: only the two sensors are sensors, and the backboard and both sensors get
            // friction 2.
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape = shape;
            fixtureDef.density = 0.0F;
            fixtureDef.friction = 0.6F;
            this.groundBody.createFixture(fixtureDef);
            // The listener treats contacts with this user data as ground hits.
            this.groundBody.setUserData(this.ground);
            bodyDef.position.set((this.screenWidth * 0.8F + 2.0F * this.scale) / this.worldScale, -(this.screenHeight - 209.0F * this.scale) / this.worldScale);
            this.rimFrontBody = this.world.createBody(bodyDef);
            shape.setAsBox(2.0F * this.scale / this.worldScale, 2.0F * this.scale / this.worldScale);
            this.rimFrontBody.createFixture(fixtureDef);
            // The rim and backboard carry the stand sprite, which the listener's fallback branch
            // counts as a rim hit.
            this.rimFrontBody.setUserData(this.netStandSprite);
            bodyDef.position.x += 60.0F * this.scale / this.worldScale;
            this.rimBackBody = this.world.createBody(bodyDef);
            this.rimBackBody.createFixture(fixtureDef);
            this.rimBackBody.setUserData(this.netStandSprite);
            bodyDef.position.x += 5.0F * this.scale / this.worldScale;
            bodyDef.position.y = -(this.screenHeight - 244.0F * this.scale) / this.worldScale;
            this.backboardBody = this.world.createBody(bodyDef);
            shape.setAsBox(2.0F * this.scale / this.worldScale, 46.0F * this.scale / this.worldScale);
            fixtureDef.friction = 2.0F;
            this.backboardBody.createFixture(fixtureDef);
            this.backboardBody.setUserData(this.netStandSprite);
            // The top sensor spans 64*scale across the hoop, 16*scale above the rim on screen. The
            // bottom sensor sits 50*scale below it.
            bodyDef.position.set((this.screenWidth * 0.8F + 32.0F * this.scale) / this.worldScale, -(this.screenHeight - 225.0F * this.scale) / this.worldScale);
            this.hoopTopSensor = this.world.createBody(bodyDef);
            shape.setAsBox(32.0F * this.scale / this.worldScale, 2.0F * this.scale / this.worldScale);
            fixtureDef.isSensor = true;
            this.hoopTopSensor.createFixture(fixtureDef);
            this.hoopTopSensor.setUserData(this.hoopTopMarker);
            bodyDef.position.y -= 50.0F * this.scale / this.worldScale;
            this.hoopBottomSensor = this.world.createBody(bodyDef);
            this.hoopBottomSensor.createFixture(fixtureDef);
            this.hoopBottomSensor.setUserData(this.hoopBottomMarker);
        }

        if (this.jumping) {
            this.ball.speedY += this.gravity;
            this.ball.applyVelocity();
            // The throw spawns mid-jump, and the ball lives 10 seconds unless it is culled sooner.
            if (this.throwPending && this.ball.y < this.launchY) {
                this.throwPending = false;
                BodySprite thrown = new BodySprite(this.ballBitmap, this.world, this.worldScale, 0.35F, this.throwX, this.throwY, this.throwVelocityX, this.throwVelocityY, 1.0F, 1.0F, 0.8F);
                thrown.expiresAt = 10.0D + time;
                this.flyingBalls.add(thrown);
                this.activeBall = thrown;
                this.followedBall = thrown;
            }

            // Landing ends the jump, picks the next launch point and allows the next throw.
            if (this.ball.y > this.restY) {
                this.ball.y = this.restY;
                this.ball.speedY = 0.0F;
                this.jumping = false;
                this.sendInitialData();
                this.launchReady = true;
            }
        } else {
            this.ball.idle();
        }

        // Steps the world with 4 velocity iterations and 1 position iteration.
        this.world.step((float) this.frameDuration, 4, 1);

        // Balls that leave the screen sideways or pass expiresAt are destroyed. Their activeBall
        // and followedBall references are cleared, so the finish and eye tracking stop waiting on
        // them.
        for (int index = this.flyingBalls.size() - 1; index >= 0; --index) {
            BodySprite flying = this.flyingBalls.get(index);
            flying.updateFromBody();
            if (flying.x < 0.0F || flying.x > this.screenWidth || time > flying.expiresAt) {
                flying.destroyBody();
                this.flyingBalls.remove(index);
                if (flying == this.activeBall) {
                    this.activeBall = null;
                }

                if (flying == this.followedBall) {
                    this.followedBall = null;
                }
            }
        }

        if (!this.timeUp && this.timerStarted) {
            this.timeBarTarget -= this.timeDecay;
            // The width moves a fifth of the remaining gap each tick: a target of 100 and a width
            // of 150 give 140.
            this.timeBarWidth += (this.timeBarTarget - this.timeBarWidth) / 5.0F;
            float filled = this.timeBarWidth / this.screenWidth;
            // Bar goes from green through yellow to red as time runs out.
            this.progressPaint.setColor(Color.rgb((filled < 0.5D) ? 255 : ((int) (255.0D * (1.0D - 2.0D * (filled - 0.5D)))), (filled > 0.5D) ? 255 : (int) (510.0F * filled), 0));
            // An emptied bar marks time up and schedules the finish three seconds later.
            if (this.timeBarWidth < 0.0F) {
                this.gameOverTime = this.elapsedTime + 3.0D;
                this.gameOverPending = true;
                this.timeUp = true;
            }
        }

        // The finish waits for both the delay and the active ball to land or be culled.
        if (this.timeUp && this.gameOverPending && time > this.gameOverTime && this.activeBall == null) {
            this.gameOverPending = false;
            this.finishGame(false, App.getStringById(R.string.game_time_up));
        }

        // The net eases toward its target and snaps once within 0.05. A target above 1 then
        // becomes 1, so the 1.2 pop from a basket shrinks back.
        if (this.netSprite.scale != this.netSprite.targetScale) {
            this.netSprite.updateScale();
            if (Math.abs(this.netSprite.scale - this.netSprite.targetScale) < 0.05D) {
                this.netSprite.scale = this.netSprite.targetScale;
                if (this.netSprite.scale > 1.0F) {
                    this.netSprite.targetScale = 1.0F;
                }
            }
        }

        // The eyes follow the last thrown ball; otherwise they look at the right edge at
        // mid-height.
        if (this.followedBall == null) {
            this.ball.lookAt(this.screenWidth, this.centerY);
        } else {
            this.ball.lookAt(this.followedBall.getCenterX(), this.followedBall.getCenterY());
        }

        this.cloudSprite.x -= this.cloudSpeed;
        if (this.cloudSprite.x < this.cloudMinX) {
            this.cloudSprite.x = this.screenWidth;
        }

    }
}
