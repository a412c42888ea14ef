package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.character.driver.Driver;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.terrain.TerrainProgress;
import br.com.garbetia.baixarpouinfinito.game.terrain.TerrainType;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.jbox2d.collision.shapes.ChainShape;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * Drives the garage car over endless hills. Holding the right half of the screen gives gas, the
 * left half brakes and then reverses. The best distance in metres, times the terrain's score
 * multiplier, is the score. Clocks on the road refill the time bar and coins give coins. The run
 * ends when the pet's head touches the ground, or when the time is up and the car has stopped.
 * <p>
 * World units are metres with y pointing up; a metre is PIXELS_PER_METRE * scale pixels, the unit
 * the car models give their outlines in. The ground is made of CHUNK_COUNT static bodies, each
 * CHUNK_WIDTH metres wide, rebuilt in turn as the car moves along.
 */
public class HillDriveView extends GameView {
    private static final float PIXELS_PER_METRE = 50f;
    private static final float CAR_SIZE = 0.5f;
    private static final float CHUNK_WIDTH = 8f;
    private static final int CHUNK_SEGMENTS = 16;
    private static final int CHUNK_COUNT = 4;
    private static final int PICKUPS_PER_CHUNK = 3;
    private static final float START_X = 3f;
    // Seconds of driving a full bar holds, and the seconds a clock gives back.
    private static final float FULL_TIME = 30f;
    private static final float CLOCK_TIME = 12f;

    private World world;
    private HillDriveCar car;
    private final Avatar pet;
    private final Driver driver;
    private final PathSprite[] chunks;
    private final ToggleSprite[] pickups;
    private final Sprite gasPedal, brakePedal, clockIcon;
    private final Paint skyPaint, edgePaint, barPaint, barBackPaint;
    private final Matrix patternMatrix = new Matrix();
    private Bitmap pattern;
    private float viewScale;
    private float cameraX, cameraY;
    // Random phases that give every run its own hills.
    private double phase1, phase2, phase3;
    private float friction, multiplier, bumpiness;
    private float timeLeft;
    private boolean timerStarted;
    private double timeUpAt;
    private float bestDistance;
    private boolean gasDown, brakeDown;
    private boolean crashed;
    // Time the result is shown once the run is over; 0 while driving.
    private double endTime;
    private int endText;
    private float barLeft, barTop, barRight, barBottom;

    public HillDriveView(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
        super(app, config, gameState);
        viewScale = PIXELS_PER_METRE * scale;
        pet = new Avatar(app, config);
        driver = new Driver();

        chunks = new PathSprite[CHUNK_COUNT];
        for (int i = 0; i < CHUNK_COUNT; i++) {
            chunks[i] = new PathSprite(null);
            chunks[i].paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            chunks[i].bodyId = -1;
        }
        Bitmap clock = Utils.loadImage("games/fall/clock.png");
        Bitmap coin = Utils.loadImage("coin/coin_sm.png");
        pickups = new ToggleSprite[CHUNK_COUNT * PICKUPS_PER_CHUNK];
        for (int i = 0; i < pickups.length; i++)
            pickups[i] = new ToggleSprite(clock, coin);

        gasPedal = new Sprite(Utils.loadImage("games/hilldrive/gas.png"));
        brakePedal = new Sprite(Utils.loadImage("games/hilldrive/brake.png"));
        clockIcon = new Sprite(clock);

        skyPaint = new Paint();
        skyPaint.setColor(0xff9ad8ff);
        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeWidth(5 * scale);
        edgePaint.setColor(0x66000000);
        barPaint = new Paint();
        barBackPaint = new Paint();
        barBackPaint.setColor(Color.DKGRAY);
    }

    /**
     * Called by the contact listener, inside the world step, when the pet's body touches the
     * ground. The pet and the driver are let loose and the result follows a moment later.
     */
    void onCrash() {
        if (!crashed && endTime == 0) {
            crashed = true;
            car.requestReset();
            endTime = elapsedTime + 1.5;
            endText = R.string.game_crashed;
            app.musicPlayer.play(SoundIds.QUAKE);
        }
    }

    @Override
    protected void relayout() {
        super.relayout();
        float margin = 15 * scale;
        brakePedal.setPosition(margin, screenHeight - margin - brakePedal.height);
        gasPedal.setPosition(screenWidth - margin - gasPedal.width, screenHeight - margin - gasPedal.height);
        barLeft = centerX - 110 * scale;
        barRight = centerX + 110 * scale;
        barTop = 22 * scale;
        barBottom = 40 * scale;
        clockIcon.setPosition(barLeft - clockIcon.width - 8 * scale, (barTop + barBottom - clockIcon.height) / 2);
    }

    /**
     * Starts a new run: a new world, new hills on the selected terrain and the car at the start.
     */
    @Override
    protected void resetGame() {
        super.resetGame();
        scoreLabel.setText(scoreText + ": 0");

        TerrainProgress terrains = context.getSpecialNode();
        TerrainType terrain = terrains != null && terrains.selectedTile != null
                ? (TerrainType) terrains.selectedTile.manager : new TerrainType(1);
        friction = 0.9f * terrain.getTractionFactor();
        multiplier = terrain.getStickiness();
        // Grass is the bumpiest and mud the smoothest.
        bumpiness = 0.04f * terrain.getBounceFactor();
        pattern = terrain.getPatternImage();
        for (PathSprite chunk : chunks) {
            chunk.paint.setShader(pattern == null ? null
                    : new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            if (pattern == null)
                chunk.paint.setColor(0xff6b8e3a);
        }

        phase1 = Math.random() * Math.PI * 2;
        phase2 = Math.random() * Math.PI * 2;
        phase3 = Math.random() * Math.PI * 2;

        // The old world goes with all its bodies, so the sprites only drop their references.
        world = new World(new Vec2(0, -10f));
        world.setContactListener(new ContactListener(this));
        for (PathSprite chunk : chunks)
            chunk.reset(world);
        for (ToggleSprite pickup : pickups)
            pickup.clear();

        // A wall at x = 0 keeps the car from reversing off the start.
        Body wall = world.createBody(new BodyDef());
        EdgeShape edge = new EdgeShape();
        edge.set(new Vec2(0, -50), new Vec2(0, 50));
        wall.createFixture(edge, 0);

        car = new HillDriveCar(app, state, world, viewScale, CAR_SIZE, START_X,
                groundHeight(START_X) + 0.1f, pet, driver);
        // The pet fills the width of its body box.
        pet.setSize(0.6f * viewScale);

        crashed = false;
        endTime = 0;
        timeLeft = FULL_TIME;
        timerStarted = false;
        bestDistance = 0;
        gasDown = brakeDown = false;
        car.syncSprites(world);
        cameraX = car.getCarX() - 0.35f * screenWidth;
        cameraY = car.getCarY() - 0.6f * screenHeight;
        updateChunks();
    }

    /**
     * Ground height in metres: flat at the start, then three waves whose height grows with the
     * distance.
     */
    private float groundHeight(float x) {
        float d = x - START_X - 6;
        if (d <= 0)
            return 0;
        float ramp = Math.min(1f, d / 10f);
        float grow = 1f + Math.min(d / 250f, 1.5f);
        return ramp * grow * (float) (1.6 * Math.sin(d * 0.21 + phase1) + 0.8 * Math.sin(d * 0.43 + phase2)
                + bumpiness * Math.sin(d * 1.7 + phase3));
    }

    /**
     * Keeps the chunks from one behind the camera to the ones ahead of it built.
     */
    private void updateChunks() {
        int first = Math.max(0, (int) Math.floor(cameraX / viewScale / CHUNK_WIDTH) - 1);
        for (int index = first; index < first + CHUNK_COUNT; index++) {
            PathSprite chunk = chunks[index % CHUNK_COUNT];
            if (chunk.bodyId != index)
                buildChunk(chunk, index, index % CHUNK_COUNT);
        }
    }

    private void buildChunk(PathSprite chunk, int index, int slot) {
        float x0 = index * CHUNK_WIDTH;
        float step = CHUNK_WIDTH / CHUNK_SEGMENTS;
        Vec2[] points = new Vec2[CHUNK_SEGMENTS + 1];
        Path fill = new Path();
        Path surface = new Path();
        float lowest = 0;
        for (int i = 0; i <= CHUNK_SEGMENTS; i++) {
            float h = groundHeight(x0 + i * step);
            points[i] = new Vec2(x0 + i * step, h);
            // Path x is relative to the chunk, y is the absolute pixel y.
            float px = i * step * viewScale, py = -h * viewScale;
            lowest = Math.max(lowest, py);
            if (i == 0) {
                fill.moveTo(px, py);
                surface.moveTo(px, py);
            } else {
                fill.lineTo(px, py);
                surface.lineTo(px, py);
            }
        }
        fill.lineTo(CHUNK_WIDTH * viewScale, lowest + 2 * screenHeight);
        fill.lineTo(0, lowest + 2 * screenHeight);
        fill.close();

        ChainShape shape = new ChainShape();
        shape.createChain(points, points.length);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        fixture.friction = friction;
        Body body = world.createBody(new BodyDef());
        body.createFixture(fixture);
        chunk.setBody(body, world);
        chunk.bodyId = index;
        chunk.x = x0 * viewScale;
        chunk.path = fill;
        chunk.outlinePath = surface;
        if (pattern != null) {
            // Shifts the pattern so it runs on across the chunk joints.
            patternMatrix.setTranslate(-(chunk.x % pattern.getWidth()), 0);
            chunk.paint.getShader().setLocalMatrix(patternMatrix);
        }
        placePickups(index, slot);
    }

    /**
     * Every fourth chunk has a clock in its middle, the others a row of three coins. The first two
     * chunks have none.
     */
    private void placePickups(int index, int slot) {
        for (int i = 0; i < PICKUPS_PER_CHUNK; i++) {
            ToggleSprite pickup = pickups[slot * PICKUPS_PER_CHUNK + i];
            boolean clock = index % 4 == 0;
            if (index < 2 || (clock && i != 1)) {
                if (pickup.body != null)
                    world.destroyBody(pickup.body);
                pickup.clear();
                continue;
            }
            float x = (index + 0.5f) * CHUNK_WIDTH + (i - 1) * 0.9f;
            float y = groundHeight(x) + 0.9f;
            pickup.attachBody(clock, index, world, x, y);
            pickup.setCenter(x * viewScale, -y * viewScale);
        }
    }

    @Override
    protected void onDragMove(float x, float y) {
        // Called every frame for each finger held down; tick reads and clears the flags.
        if (screen == null && y > topBarHeight) {
            if (x > centerX)
                gasDown = true;
            else
                brakeDown = true;
        }
    }

    @Override
    public void tick(double time) {
        if (car == null)
            return;
        boolean driving = !crashed && timeLeft > 0;
        // A negative motor speed turns the wheel clockwise, which rolls the car to the right.
        if (driving && gasDown) {
            car.accelerateBackward();
            timerStarted = true;
        } else if (driving && brakeDown)
            car.accelerateForward();
        else
            car.stopMotor();
        gasDown = brakeDown = false;

        world.step((float) frameDuration, 8, 3);
        car.syncSprites(world);
        pet.update(time);

        cameraX = car.getCarX() - 0.35f * screenWidth;
        cameraY += (car.getCarY() - 0.6f * screenHeight - cameraY) * 0.1f;
        updateChunks();

        for (ToggleSprite pickup : pickups) {
            if (pickup.body != null && pickup.hit) {
                if (pickup.active) {
                    timeLeft = Math.min(FULL_TIME, timeLeft + CLOCK_TIME);
                    app.musicPlayer.play(SoundIds.BONUS);
                } else {
                    addPoints(1);
                    spawnCoin(pickup.getCenterX() - cameraX, Math.max(1, pickup.getCenterY() - cameraY));
                    app.musicPlayer.play(SoundIds.COIN);
                }
                world.destroyBody(pickup.body);
                pickup.clear();
            }
        }

        float distance = car.getCarX() / viewScale - START_X;
        if (distance > bestDistance) {
            bestDistance = distance;
            int score = (int) (bestDistance * multiplier);
            if (score != scoreCounter.getValue()) {
                scoreCounter.setValue(score);
                scoreLabel.setText(scoreText + ": " + score);
            }
        }

        if (timerStarted && timeLeft > 0 && endTime == 0) {
            timeLeft -= frameDuration;
            if (timeLeft <= 0) {
                timeLeft = 0;
                timeUpAt = time;
            }
        }
        // Out of time, the car may still roll on; the run ends when it stops, or after 4 s.
        if (timeLeft == 0 && endTime == 0
                && (Math.abs(car.getRearAxleX()) < 0.3f || time > timeUpAt + 4)) {
            endTime = time + 0.5;
            endText = R.string.game_time_up;
        }
        if (endTime > 0 && time >= endTime) {
            endTime = 0;
            crashed = true;
            finishGame(false, App.getStringById(endText));
        }
    }

    @Override
    public void drawScene(Canvas canvas, float interpolation) {
        canvas.drawRect(0, 0, screenWidth, screenHeight, skyPaint);
        if (car != null) {
            canvas.save();
            canvas.translate(-cameraX, -cameraY);
            for (PathSprite chunk : chunks) {
                if (chunk.body != null) {
                    chunk.draw(canvas);
                    canvas.save();
                    canvas.translate(chunk.x, 0);
                    canvas.drawPath(chunk.outlinePath, edgePaint);
                    canvas.restore();
                }
            }
            for (ToggleSprite pickup : pickups) {
                if (pickup.body != null)
                    pickup.draw(canvas);
            }
            car.draw(canvas);
            canvas.restore();
        }
        if (screen == null) {
            brakePedal.draw(canvas);
            gasPedal.draw(canvas);
            // Green when full, through yellow to red when empty.
            float filled = timeLeft / FULL_TIME;
            barPaint.setColor(Color.rgb(filled < 0.5f ? 255 : (int) (510 * (1 - filled)),
                    filled > 0.5f ? 255 : (int) (510 * filled), 0));
            float split = barLeft + (barRight - barLeft) * filled;
            canvas.drawRect(barLeft, barTop, split, barBottom, barPaint);
            canvas.drawRect(split, barTop, barRight, barBottom, barBackPaint);
            clockIcon.draw(canvas);
        }
        super.drawScene(canvas, interpolation);
    }

    @Override
    public void handleSensor(SensorEvent event) {
    }

    @Override
    protected int getNumUiCoins() {
        return 3;
    }

    @Override
    protected String getUiCoinBitmap() {
        return "coin/coin_sm.png";
    }
}
