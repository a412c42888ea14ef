/*
 * Runs a side-scrolling walk. tick moves the path forward by a pace that rises with level, and in
 * solo play or on the host it places new obstacles through applyAction, the same method guests run
 * when the host's 705 message arrives. Obstacles live in a fixed pool of six slots: a slot is in
 * use while its counter is above zero, and the counter holds the taps still needed to clear it.
 * isPanelTouched turns taps into tapObstacle calls. tick trips the player when an uncleared
 * obstacle comes within reach. relayout must set the screen anchors before drawScene uses them,
 * and resetGame must run before the first tick.
 */
package br.com.garbetia.baixarpouinfinito.game.petwalk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Walk the companion pet along a path. Puddles, rocks and bushes lie ahead; tap them (once, twice
 * or three times) to clear them before the companion walks into one, which ends the walk. Each
 * cleared obstacle scores a point and every fifth gives a coin. The pace goes up every
 * LEVEL_TIME seconds.
 * <p>
 * Positions along the path are in design pixels (screen pixels / scale), so every device of a
 * local match places the host's obstacles alike. In a match each player clears its own copy of
 * the same obstacles; the host sets the pace and ends the walk once everyone has tripped.
 */
public class PetWalkView extends GameView {
    /**
     * Size of the obstacle pool; applyAction puts a new obstacle in the first free slot, if there
     * is one.
     */
    private static final int OBSTACLES = 6;
    /**
     * The host or solo player raises level to floor(time / 12), so at time 30 the level is 2.
     */
    private static final double LEVEL_TIME = 12;
    /**
     * The index into this array is the obstacle kind, and kind k takes k + 1 taps to clear.
     */
    private static final String[] OBSTACLE_IMAGES = { "games/petwalk/puddle.png", "games/petwalk/rock.png",
            "games/petwalk/bush.png" };

    /** The dialog showing this walk's results; null while walking. */
    Dialog2 resultScreen;
    /** Game time of the current tick, in seconds. */
    double clock;
    /** The local player's id in match messages ("pI"). */
    int selectedId;
    /** When the local player's trip has played out. */
    double playerElapsed;
    /**
     * playerWalking gates taps and tripping, while playerFinished together with playerElapsed
     * decides how long the local pet stays drawn.
     */
    boolean playerFinished, playerStarted, playerWalking;

    private final Avatar pet;
    private final PetData companion;
    private final Bitmap[] obstacleImages = new Bitmap[OBSTACLE_IMAGES.length];
    /**
     * Parallel to obstacleX: slot i is drawn and tested at path position obstacleX[i].
     */
    private final PetWalkScreen[] obstacles = new PetWalkScreen[OBSTACLES];
    private final float[] obstacleX = new float[OBSTACLES];
    private final Paint skyPaint, grassPaint, pathPaint, markPaint, leashPaint;
    /**
     * Screen pixels, recomputed by relayout; obstacles are placed relative to companionX.
     */
    private float groundY, petX, companionX;
    // Distance walked and the place of the farthest obstacle, in design pixels.
    private float distance, lastObstacleX;
    private int level, cleared;
    /**
     * Set once the walk has ended, locally or by the host's 706; it stops both scrolling and the
     * end check.
     */
    private boolean walkOver;

    public PetWalkView(App app, br.com.garbetia.baixarpouinfinito.config.GameState config, GameState gameState) {
        super(app, config, gameState);
        pet = new Avatar(app, config);
        companion = new PetData();
        companion.setPetInventory(config.petManager.pets);
        companion.setScale(0.5f);
        for (int i = 0; i < OBSTACLE_IMAGES.length; i++)
            obstacleImages[i] = Utils.loadImage(OBSTACLE_IMAGES[i]);
        for (int i = 0; i < OBSTACLES; i++)
            obstacles[i] = new PetWalkScreen();
        skyPaint = paint(0xffa8e0ff);
        grassPaint = paint(0xff74c05a);
        pathPaint = paint(0xffd9b98a);
        markPaint = paint(0xffc4a274);
        leashPaint = paint(0xff8a3b2a);
        // The stroke width scales with the screen, like every other size here.
        leashPaint.setStrokeWidth(3 * scale);
    }

    private static Paint paint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        return p;
    }

    @Override
    protected void relayout() {
        super.relayout();
        // The companion walks 110 design pixels ahead of the pet, and screenX measures every
        // obstacle from its position.
        groundY = screenHeight - 60 * scale;
        petX = 0.2f * screenWidth;
        companionX = petX + 110 * scale;
        pet.setSize(90 * scale);
    }

    @Override
    protected void resetGame() {
        super.resetGame();
        selectedId = secondaryId;
        resultScreen = null;
        clock = 0;
        distance = 0;
        // The first obstacle goes at least 170 design pixels past 400. On a screen 800 design
        // pixels wide, 400 - 0 < 800, so the first tick spawns it at once.
        lastObstacleX = 400;
        level = 0;
        cleared = 0;
        walkOver = false;
        playerStarted = playerWalking = true;
        playerFinished = false;
        // A zero counter frees every slot, so earlier obstacles vanish.
        for (PetWalkScreen obstacle : obstacles)
            obstacle.counter = 0;
        scoreLabel.setText(scoreText + ": 0");
        // Each remote player starts a round unfinished and at pace 0.
        if (multiplayer)
            for (PlayerState player : connectedPlayers) {
                PetWalkPet other = (PetWalkPet) player;
                other.finished = false;
                other.level = new PetWalkLevel(0);
            }
    }

    /**
     * Pace in design pixels per unit of frameDuration: 150 at level 0, 240 at level 5.
     */
    private float speed() {
        return 150 + 18 * level;
    }

    /**
     * Places the next obstacle a random gap past the last one; the host also sends it out.
     */
    private void spawnObstacle() {
        // At level 0 the gap is 260 to 520. At level 10 it is divided by 1.8, which gives 144 to
        // 289, and the floor then lifts it to 170 to 289.
        float gap = Math.max(170, (260 + (float) Math.random() * 260) / (1 + 0.08f * level));
        // Level 0 gives only kind 0, level 1 gives kinds 0 and 1, and level 2 or higher gives all
        // three.
        int kind = (int) (Math.random() * Math.min(OBSTACLE_IMAGES.length, 1 + level));
        try {
            JSONObject data = new JSONObject();
            data.put("x", lastObstacleX + gap);
            data.put("k", kind);
            // The placing player applies its own message through the same path guests use, so
            // every copy is set from identical values.
            applyAction(data);
            if (multiplayer)
                broadcast(705, data.toString());
        } catch (JSONException e) {
        }
    }

    /** An obstacle to place: "x" along the path and "k" its kind, which is also its taps. */
    void applyAction(JSONObject data) {
        float x = (float) data.optDouble("x");
        // The kind is clamped to 0..2 so a bad message cannot index past obstacleImages.
        int kind = Math.max(0, Math.min(OBSTACLE_IMAGES.length - 1, data.optInt("k")));
        synchronized (obstacles) {
            for (int i = 0; i < OBSTACLES; i++) {
                if (obstacles[i].counter == 0) {
                    obstacles[i].setBitmap(obstacleImages[kind]);
                    obstacles[i].counter = kind + 1;
                    obstacles[i].scale = 1;
                    obstacleX[i] = x;
                    break;
                }
            }
            // Taking the maximum keeps an obstacle that arrives out of order from pulling the
            // spawn front back.
            lastObstacleX = Math.max(lastObstacleX, x);
        }
    }

    /** The host's pace for everyone. */
    void applyWalkState(JSONObject data) {
        // Guests take the level only from here, because tick raises it only in solo play or on the
        // host.
        level = data.optInt("lv");
    }

    /** Another player's progress: its score, distance and pace. */
    void applyPetUpdate(PetWalkPet sender, JSONObject data) {
        // A relayed update names its original player by "pI"; a direct one comes from the sender
        // itself.
        PetWalkPet other = data.has("pI") ? findPetById(data.optInt("pI")) : sender;
        if (other == null)
            return;
        other.teamScores.setValue(data.optInt("sc"));
        other.path.setValue(data.optInt("d"));
        other.level = new PetWalkLevel(data.optInt("lv"));
        other.started = true;
        // The host passes the update on to everyone except the player it describes.
        if (hosting)
            broadcastExcept(701, data.toString(), other);
    }

    /** Another player tripped, with its final score; the host tells the rest. */
    void finishPet(PetWalkPet other, JSONObject data) {
        other.teamScores.setValue(data.optInt("sc"));
        // The other pet stays on screen for half a second after it trips, since drawScene draws it
        // while clock < elapsed.
        other.elapsed = clock + 0.5;
        other.finished = other.started = true;
        if (hosting)
            broadcastExcept(702, "{\"pI\":" + other.playerId + "}", other);
    }

    /** The host ended the walk; the results follow. */
    void endWalk(JSONObject data) {
        walkOver = true;
        playerWalking = false;
    }

    PetWalkPet findPetById(int id) {
        return (PetWalkPet) findPlayerById(id);
    }

    @Override
    protected void onPlayerLeft(PageItem player) {
        // A player who left counts as out, so the round can still end.
        ((PetWalkPet) player).finished = true;
    }

    @Override
    protected void registerHostHandlers() {
        // The host hears progress (701) and trips (703) from each guest. It relays trips as 702,
        // which is what guests listen for.
        for (PlayerState player : connectedPlayers) {
            player.source.registerHandler(701, new PetWalkPetUpdateListener(this));
            player.source.registerHandler(703, new PetWalkPetFinishListener(this));
        }
    }

    @Override
    protected void registerGuestHandlers() {
        primaryPlayer.source.registerHandler(701, new PetWalkPetUpdateListener(this));
        primaryPlayer.source.registerHandler(702, new PetWalkTargetListener(this));
        primaryPlayer.source.registerHandler(704, new PetWalkStateListener(this));
        primaryPlayer.source.registerHandler(705, new PetWalkActionListener(this));
        primaryPlayer.source.registerHandler(706, new PetWalkEndListener(this));
    }

    @Override
    protected void applyResults(JSONObject data) {
        super.applyResults(data);
        resultScreen = screen;
    }

    /**
     * For example, an obstacle at 600 with distance 500 and scale 2 lands 200 pixels right of
     * companionX.
     */
    private float screenX(float pathX) {
        return companionX + (pathX - distance) * scale;
    }

    @Override
    protected boolean isPanelTouched(float x, float y) {
        boolean panel = super.isPanelTouched(x, y);
        if (!panel && screen == null && playerWalking) {
            float reach = 45 * scale;
            for (int i = 0; i < OBSTACLES; i++) {
                PetWalkScreen obstacle = obstacles[i];
                if (obstacle.counter > 0 && Math.abs(x - screenX(obstacleX[i])) < Math.max(obstacle.halfWidth, reach)
                        && Math.abs(y - (groundY - obstacle.halfHeight)) < Math.max(obstacle.halfHeight, reach)) {
                    tapObstacle(obstacle, i);
                    break;
                }
            }
        }
        return panel;
    }

    private void tapObstacle(PetWalkScreen obstacle, int index) {
        obstacle.counter--;
        // The shrink is undone over later ticks by updateScale, which tick calls while scale
        // differs from 1.
        obstacle.scale = 0.75f;
        if (obstacle.counter > 0) {
            app.musicPlayer.play(SoundIds.TAP);
            return;
        }
        cleared++;
        scoreCounter.setValue(cleared);
        scoreLabel.setText(scoreText + ": " + cleared);
        // Every fifth clear, at 5, 10 and so on, adds a coin and shows it above the obstacle.
        if (cleared % 5 == 0) {
            addPoints(1);
            spawnCoin(screenX(obstacleX[index]), groundY - obstacle.height);
            app.musicPlayer.play(SoundIds.COIN);
        } else
            app.musicPlayer.play(SoundIds.CLEAR);
        if (multiplayer)
            send(701, "{\"pI\":" + selectedId + ",\"sc\":" + cleared + ",\"d\":" + (int) distance + ",\"lv\":" + level + "}");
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

    private void trip() {
        playerElapsed = clock + 0.5;
        playerFinished = playerStarted = true;
        playerWalking = false;
        app.musicPlayer.play(SoundIds.FAILURE);
        if (multiplayer)
            send(hosting ? 702 : 703, "{\"pI\":" + selectedId + ",\"sc\":" + cleared + "}");
    }

    @Override
    public void tick(double time) {
        clock = time;
        // In a match nothing runs until the game has started.
        if (multiplayer && !started)
            return;
        // The host keeps scrolling after it trips, so it can go on spawning obstacles for the
        // guests.
        if ((playerWalking || multiplayer && hosting) && !walkOver) {
            distance += speed() * frameDuration;
            if ((!multiplayer || hosting) && (int) (time / LEVEL_TIME) > level) {
                level = (int) (time / LEVEL_TIME);
                if (multiplayer)
                    broadcast(704, "{\"lv\":" + level + "}");
            }
            // One obstacle per tick is spawned while the farthest one lies less than a screen
            // width, in design pixels, ahead.
            if ((!multiplayer || hosting) && lastObstacleX - distance < screenWidth / scale)
                spawnObstacle();
            for (int i = 0; i < OBSTACLES; i++) {
                PetWalkScreen obstacle = obstacles[i];
                // An uncleared obstacle closer than 25 design pixels to the walked distance trips
                // the player. The break skips the scale updates of the later slots for this tick.
                if (playerWalking && obstacle.counter > 0 && obstacleX[i] - distance < 25) {
                    trip();
                    break;
                }
                if (obstacle.scale != 1)
                    obstacle.updateScale();
            }
        }
        if (multiplayer) {
            // The round is done only when the local player and every connected player are
            // finished; players who left count as finished.
            boolean everyoneDone = playerFinished;
            for (PlayerState player : connectedPlayers)
                everyoneDone &= player.finished;
            // The host waits until 1.5 seconds after its own trip, 0.5 of display and then 1 more,
            // before ending the walk for all.
            if (hosting && everyoneDone && !walkOver && clock > playerElapsed + 1) {
                walkOver = true;
                broadcast(706, "{}");
                submitResults();
                resultScreen = screen;
            }
        } else if (playerFinished && clock > playerElapsed + 0.7) {
            finishGame(false, App.getStringById(R.string.game_fell));
            resultScreen = screen;
        }
        companion.update(time);
    }

    @Override
    public void drawScene(Canvas canvas, float interpolation) {
        canvas.drawRect(0, 0, screenWidth, groundY - 40 * scale, skyPaint);
        canvas.drawRect(0, groundY - 40 * scale, screenWidth, screenHeight, grassPaint);
        canvas.drawRect(0, groundY - 25 * scale, screenWidth, groundY + 20 * scale, pathPaint);
        if (screen == null) {
            // Marks on the path show it moving by.
            float step = 160 * scale, offset = (distance * scale) % step;
            for (float x = -offset; x < screenWidth; x += step)
                canvas.drawRect(x, groundY - 4 * scale, x + 40 * scale, groundY, markPaint);
            if (multiplayer) {
                // Row n is drawn 50n design pixels left of and 30n above the local pet, with its
                // companion 110 ahead, as locally.
                int row = 1;
                for (PlayerState player : connectedPlayers) {
                    PetWalkPet other = (PetWalkPet) player;
                    if (!other.finished || clock < other.elapsed) {
                        other.posX = petX - 50 * scale * row;
                        other.posY = groundY - 30 * scale * row;
                        other.animator.setPosition(other.posX + 110 * scale, other.posY);
                        other.animator.draw(canvas);
                        if (other.view != null) {
                            other.view.setPosition(other.posX, other.posY - other.view.height);
                            other.view.draw(canvas);
                        }
                    }
                    row++;
                }
            }
            for (int i = 0; i < OBSTACLES; i++) {
                PetWalkScreen obstacle = obstacles[i];
                if (obstacle.counter > 0) {
                    obstacle.setPosition(screenX(obstacleX[i]) - obstacle.halfWidth, groundY - obstacle.height);
                    obstacle.draw(canvas);
                }
            }
            // The local pet and companion stay drawn until half a second after a trip.
            if (!playerFinished || clock < playerElapsed) {
                // A little bounce in step; a tripped pet tips forwards.
                float bob = playerWalking ? (float) Math.abs(Math.sin(clock * 8)) * 6 * scale : 0;
                pet.rotation = playerFinished ? 30 : 0;
                pet.setPosition(petX, groundY - pet.height - bob);
                companion.setPosition(companionX, groundY - bob / 2);
                // The leash runs from the pet's upper side to the companion's neck height.
                canvas.drawLine(petX + pet.width / 3, groundY - pet.height / 2, companionX, groundY - 40 * scale, leashPaint);
                pet.draw(canvas);
                companion.draw(canvas);
            }
        }
        // The base view is drawn last, so it appears over the scene.
        super.drawScene(canvas, interpolation);
    }

    @Override
    public void updateFrame(double time) {
        super.updateFrame(time);
        // The pet animates per frame here, while the companion updates in tick.
        pet.update(time);
    }

    @Override
    public void handleSensor(SensorEvent event) {
    }

    @Override
    protected int getNumUiCoins() {
        // Number of coin images for the base view's coin display.
        return 2;
    }

    @Override
    protected String getUiCoinBitmap() {
        return "coin/coin_sm.png";
    }
}
