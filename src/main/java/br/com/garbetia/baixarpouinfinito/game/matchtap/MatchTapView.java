/*
 * Runs a tap-to-match tile game on a 7-by-6 grid. A tap flood-fills the same-coloured group around
 * the touched tile; a group of three or more is popped, the tiles above drop, and each column's
 * top gets a random colour. A red bar grows from the left every tick and ends the game once it
 * passes the screen width; popped tiles push it back and missed taps push it forward. Tiles live
 * in one row-major array shared by touch handling, tick and drawScene, and their pressed, moving
 * and mode flags are scratch state that each tap clears first. After every match another available
 * match is kept as a hint and highlighted if no match follows within shuffleDelay seconds;
 * whenever none exists, the board is re-rolled.
 */
package br.com.garbetia.baixarpouinfinito.game.matchtap;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchTapView extends GameView {
    /**
     * Half-width of the shake: each new shake target is picked uniformly from -5 to 5, times
     * scale.
     */
    final static float QUAKE_RANGE = 5;

    private int rowCount = 7;
    private int columnCount = 6;
    /**
     * Shrink factor for the board when its full height does not fit under the top bar, otherwise
     * 1; the scaled* fields are the cell and board sizes times it, used for hit tests.
     */
    private float boardScale;
    /**
     * Field initializers run after the GameView constructor returns, so scale is read as that
     * constructor left it. 480 / columnCount is integer division: 80 for six columns, but 68 if
     * the count became seven.
     */
    private float cellWidth = (480 / columnCount) * scale;
    private float cellHeight = cellWidth * 0.90f;
    /**
     * With six columns and seven rows the unscaled board is 480 by 504 times scale, in cells of 80
     * by 72.
     */
    private float boardWidth = cellWidth * columnCount;
    private float boardHeight = cellHeight * rowCount;
    private float scaledCellWidth;
    private float scaledCellHeight;
    private float scaledBoardWidth;
    private float scaledBoardHeight;
    private float boardLeft;
    private float boardRight;
    private float boardTop;
    private float boardBottom;

    private float fillRate;
    private float fillRateStep;
    private float maxFillRate;
    /**
     * fill is the drawn width of the red bar in pixels; it eases toward fillTarget, which grows by
     * fillRate every tick and shrinks by fillPenalty per unit of popped tile state.
     */
    private float fill;
    private float fillTarget;
    private float fillPenalty;

    /**
     * Top and bottom of the bar strip above the board; barBottom4 always equals boardTop.
     */
    private float barTop3;
    private float barBottom4;

    private boolean showBar;

    private CoinAnimation coinAnimation;
    private EncodedCounter colorSource;

    /**
     * Tiles are stored row-major, index = row * columnCount + column; TileRefresher reads these
     * package-private fields.
     */
    int tileCount;
    PlayerSprite[] tiles;
    private float dropSpeed;

    /**
     * Fading copies of popped tiles, while the grid tiles themselves are reused. tick removes
     * entries and drawScene iterates them, both under this list's lock.
     */
    private ArrayList<PlayerSprite> poppingTiles;

    private TextLabel timeLabel;

    private boolean shaking;
    private float shakeX;
    private float shakeY;
    private float shakeTargetX,shakeTargetY;
    private double shakeEndTime;

    /**
     * Only successful matches less than rapidTapWindow seconds apart extend the streak;
     * rapidTapWindowEnd is when the quake period opened by the tenth such match runs out.
     */
    private int rapidTapCount;
    private double rapidTapWindow;
    private double rapidTapWindowEnd;
    private double lastTapTime;

    /**
     * An available match whose tiles are highlighted as a hint; the object is also used as a lock.
     */
    private TileMatch hintMatch;

    /**
     * Probability that a refilled tile is special (shadow visible); special tiles give a coin and
     * the bonus sound when matched.
     */
    private float specialChance;
    private float specialChanceStep;
    private float maxSpecialChance;

    /**
     * Time after which the hint is highlighted; tick pushes it far ahead once shown.
     */
    private double nextShuffleTime;
    private double shuffleDelay;

    private Paint backgroundPaint;

    private Paint fillPaint;

    private Paint emptyPaint;

    /**
     * Builds the 42 tiles row by row, all sharing one CoinAnimation; positions and colours are set
     * later by relayout and resetGame.
     */
    public MatchTapView(App app, GameState gameState, br.com.garbetia.baixarpouinfinito.game2.GameState gameSession) {
        super(app, gameState, gameSession);

        coinAnimation = new CoinAnimation(app,gameState,8,cellWidth,false,false,true,false,new TileRefresher(this));
        colorSource = new EncodedCounter();

        tileCount = rowCount * columnCount;
        tiles = new PlayerSprite[tileCount];
        int x = 0;
        int y = 0;
        for (int i = 0; i< tileCount; i++) {
            // Arguments are row then column; x counts columns and wraps to the next row after
            // columnCount tiles.
            PlayerSprite tile = new PlayerSprite(coinAnimation,y,x);
            tile.startAnimation();
            tiles[i] = tile;
            x++;
            if (x == columnCount) {
                x = 0;
                y++;
            }
        }

        dropSpeed = 15 * scale;

        poppingTiles = new ArrayList<PlayerSprite>();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xff222222);
        fillPaint = new Paint();
        fillPaint.setColor(0xffff0000);
        emptyPaint = new Paint();
        emptyPaint.setColor(0xff444444);

        timeLabel = new TextLabel(App.getStringById(R.string.time),30,0xffffffff,6,0xff000000,app.typeface);
    }

    /**
     * Leaves a fading copy of the tile in poppingTiles, updates bar and score, then shifts its
     * column down one cell and refills the top. scoreHome marks tiles of the tapped colour; only
     * those, and only if special, award a point and a coin. mode accumulates how many rows each
     * tile has to fall, and isPanelTouched turns it into a drop offset after all pops.
     */
    private void popTile(PlayerSprite tile, boolean scoreHome) {
        PlayerSprite popping = new PlayerSprite(coinAnimation,0,0);
        popping.copyFrom(tile);
        popping.setShadowVisible(false);
        popping.setPosition(tile.x,tile.y);
        popping.delay = -10;
        popping.speedX = 0.03f;
        popping.speedY = 0.03f;
        popping.startAnimation();
        synchronized (poppingTiles) {
            poppingTiles.add(popping);
        }

        // Each unit of state pulls the bar back by fillPenalty, 10 * scale: at scale 1 a
        // three-tile match of state 1 moves the target back 30 pixels, never below 0.
        fillTarget -= tile.state * fillPenalty;
        if (fillTarget < 0) {
            fillTarget = 0;
        }

        scoreCounter.add(tile.state);
        scoreLabel.setText(scoreText + ": "+scoreCounter.getValue());

        if (scoreHome) {
            if (tile.shadowVisible) {
                addPoints(1);
                spawnCoin(tile.x,boardTop + tile.y);
            }
        }

        // shift the tiles above down by one cell
        for (int i = tile.gridX; i>0; i--) {
            // gridX serves as the row and gridY as the column, matching the index rule; walking
            // upward from the popped row, row i copies row i - 1 and records one more row to fall.
            PlayerSprite src = tiles[columnCount * i + tile.gridY];
            PlayerSprite dst = tiles[columnCount * (i - 1) + tile.gridY];

            src.copyFrom(dst);
            src.mode = dst.mode + 1;
        }

        // the top tile of the column gets a new random colour
        PlayerSprite top = tiles[tile.gridY];

        // The top row has no tile above to copy, so it gets a random frame, becomes special with
        // probability specialChance, and falls one row more than the tile now below it.
        top.setFrame((int) (Math.random() * colorSource.getValue()));
        top.setShadowVisible(Math.random() < specialChance);
        top.mode = tiles[columnCount + tile.gridY].mode + 1;
    }

    /**
     * Scans in row-major order and returns the first same-colour group of three or more, or null.
     * moving is collectMatch's visited mark, so all flags are cleared first; visited tiles keep it
     * set until a tap or the next scan clears them.
     */
    private TileMatch getAnyMatch() {
        for (int i = 0; i< tileCount; i++) {
            tiles[i].moving = false;
        }

        synchronized (tiles) {
            for (int y = 0; y< rowCount; y++) {
                int o = y * columnCount;
                for (int x = 0; x< columnCount; x++) {
                    PlayerSprite tile = tiles[o + x];
                    if (!tile.moving) {
                        TileMatch other = new TileMatch();
                        other.color = tile.frame;
                        collectMatch(tile, other);
                        if (other.tiles.size() > 2) {
                            return other;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Re-rolls every tile's frame and special flag. The frame is Math.random() times colorSource's
     * value, truncated, so a value of 4 yields frames 0 to 3; callers repeat this until
     * getAnyMatch finds a group.
     */
    private void sendInitialData() {
        for (int i = 0; i< tileCount; i++) {
            PlayerSprite tile = tiles[i];
            tile.setFrame((int) (Math.random() * colorSource.getValue()));
            tile.setShadowVisible(Math.random() < specialChance);
        }
    }

    /**
     * The board is pinned to the screen bottom. Example: screenHeight 800, topBarHeight 400 and
     * boardHeight 504 give boardTop 296, above the bar, so boardScale becomes 400 / 504, about
     * 0.79, and boardTop moves to 400.
     */
    @Override
    protected void relayout() {
        super.relayout();

        boardBottom = screenHeight;
        boardTop = boardBottom - boardHeight;

        // shrink the board when it does not fit below the top bar
        if (boardTop < topBarHeight) {
            boardScale = (boardBottom - topBarHeight) / (boardBottom - boardTop);
            boardTop = topBarHeight;
        }
        else {
            boardScale = 1;
        }
        scaledCellWidth = cellWidth * boardScale;
        scaledCellHeight = cellHeight * boardScale;
        scaledBoardWidth = boardWidth * boardScale;
        scaledBoardHeight = boardHeight * boardScale;

        boardLeft = centerX - scaledBoardWidth / 2;
        boardRight = screenWidth - boardLeft;

        barBottom4 = boardTop;
        // The strip fills the gap between the top bar and the board and is at least 5 * scale
        // tall. After a shrink that gap is exactly 5 * scale, below the 40 * scale that showBar
        // needs; showBar gates only the time label.
        barTop3 = Math.min(topBarHeight, barBottom4 - 5 * scale);

        float barHeight = barBottom4 - barTop3;
        showBar = barHeight > 40 * scale;
        if (showBar) {
            timeLabel.setPosition(15 * scale, barTop3 + Math.min(barHeight / 2 + 10 * scale, 40 * scale));
        }

        // Positions are the tile centres in unscaled board coordinates; drawScene applies
        // boardScale to the canvas.
        float y = cellHeight / 2;
        for (int i = 0; i< rowCount; i++) {
            float x = cellWidth / 2;
            int o = i * columnCount;
            for (int j = 0; j< columnCount; j++) {
                tiles[o + j].setGridPosition(x,y);
                x += cellWidth;
            }
            y += cellHeight;
        }
    }

    /**
     * Board and bar are drawn only while screen is null; super.drawScene runs in every case, after
     * them.
     */
    @Override
    public void drawScene(Canvas canvas, float dt) {
        canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint);

        if (screen == null) {
            // Red covers 0 to fill and grey the rest up to screenWidth.
            canvas.drawRect(0, barTop3, fill, barBottom4, fillPaint);
            canvas.drawRect(fill, barTop3, screenWidth, barBottom4, emptyPaint);

            if (showBar) {
                timeLabel.draw(canvas);
            }

            canvas.save();
            canvas.clipRect(boardLeft, boardTop, boardRight, boardBottom);
            canvas.translate(boardLeft, boardTop);

            // The shake offset is applied before scaling, so it is in screen pixels, while tile
            // positions from relayout are in unscaled board units.
            if (shaking) {
                canvas.translate(shakeX, shakeY);
            }

            if (boardScale != 1) {
                canvas.scale(boardScale, boardScale);
            }

            // Fading copies are drawn first so the live tiles cover them.
            synchronized (poppingTiles) {
                for (int i = 0, size = poppingTiles.size(); i < size; i++) {
                    PlayerSprite poppingTile = poppingTiles.get(i);
                    poppingTile.render(canvas);
                }
            }

            for (int i = 0; i < tileCount; i++) {
                PlayerSprite tile = tiles[i];
                tile.render(canvas);
            }

            canvas.restore();
        }

        super.drawScene(canvas,dt);
    }

    @Override
    public void handleSensor(SensorEvent event) {
    }

    // flood fill over the neighbouring tiles of the same colour
    public void collectMatch(PlayerSprite tile,TileMatch other) {
        // Depth-first: a tile joins only if moving is unset and its frame equals other.color; it
        // is then marked and its neighbours above, left, right and below are tried. Callers must
        // clear moving and set other.color beforehand; recursion is at most tileCount, 42, deep.
        if (!tile.moving && tile.frame == other.color) {
            other.tiles.add(tile);
            tile.moving = true;

            if (tile.gridX > 0)
                collectMatch(tiles[(tile.gridX - 1) * columnCount + tile.gridY],other);

            if (tile.gridY > 0)
                collectMatch(tiles[tile.gridX * columnCount + (tile.gridY - 1)],other);

            if (tile.gridY < columnCount - 1)
                collectMatch(tiles[tile.gridX * columnCount + (tile.gridY + 1)],other);

            if (tile.gridX < rowCount - 1)
                collectMatch(tiles[(tile.gridX + 1) * columnCount + tile.gridY],other);
        }
    }

    /**
     * Acts only when GameView did not take the touch and screen is null, and then always reports
     * it handled. Every tile's eyes follow the touch. A tap on the board is resolved to a cell
     * through the scaled cell size; a group of three or more is popped, and any smaller group
     * counts as a miss.
     */
    @Override
    public boolean isPanelTouched(float x, float y) {
        if (!super.isPanelTouched(x, y) && screen == null) {
            float boardY = y - boardTop;

            for (int i = 0; i < tileCount; i++) {
                PlayerSprite tile = tiles[i];
                tile.updateEyes(x, boardY);
            }

            // Clears the last tap's or scan's scratch flags: moving is the visited mark, pressed
            // selects tiles to pop, mode counts rows to fall.
            if (x > boardLeft && x < boardRight && y > boardTop && y < boardBottom) {
                for (int i = 0; i < tileCount; i++) {
                    PlayerSprite tile = tiles[i];
                    tile.pressed = false;
                    tile.moving = false;
                    tile.mode = 0;
                }

                // Here gridX is the column and gridY the row: with boardLeft 0 and scaledCellWidth
                // 80, x = 170 is column 2.
                int gridX = (int) ((x - boardLeft) / scaledCellWidth);
                int gridY = (int) ((y - boardTop) / scaledCellHeight);
                PlayerSprite tile = tiles[gridX + gridY * columnCount];

                TileMatch match = new TileMatch();
                match.color = tile.frame;
                collectMatch(tile, match);
                if (match.tiles.size() > 2) {
                    boolean quake = false;
                    // after ten quick matches in a row, further quick matches shake the board for four seconds
                    if (elapsedTime < lastTapTime + rapidTapWindow) {
                        if (++rapidTapCount >= 10) {
                            if (rapidTapCount == 10) {
                                rapidTapWindowEnd = elapsedTime + 4;
                                quake = true;
                            }
                            else {
                                if (elapsedTime > rapidTapWindowEnd) {
                                    rapidTapCount = 0;
                                }
                                else {
                                    quake = true;
                                }
                            }
                        }
                    }
                    else {
                        rapidTapCount = 0;
                    }

                    if (quake) {
                        shaking = true;
                        shakeEndTime = elapsedTime + 1;
                    }

                    lastTapTime = elapsedTime;

                    // trash becomes 1 if any matched tile is special, which plays the bonus sound
                    // below.
                    int trash = 0;
                    for (PlayerSprite other : match.tiles) {
                        other.pressed = true;
                        other.state = 1;

                        if (other.shadowVisible) {
                            trash = 1;
                        }

                        // a quake also removes the neighbours of the matched tiles
                        if (quake) {
                            if (other.gridX > 0) {
                                tiles[(other.gridX - 1) * columnCount + other.gridY].pressed = true;
                            }
                            if (other.gridX < rowCount - 1) {
                                tiles[(other.gridX + 1) * columnCount + other.gridY].pressed = true;
                            }
                            if (other.gridY > 0) {
                                tiles[other.gridX * columnCount + (other.gridY - 1)].pressed = true;
                            }
                            if (other.gridY < columnCount - 1) {
                                tiles[other.gridX * columnCount + (other.gridY + 1)].pressed = true;
                            }
                        }
                    }

                    for (int i = 0; i < tileCount; i++) {
                        PlayerSprite other = tiles[i];
                        if (other.pressed) {
                            // Quake neighbours of another colour are popped and scored but never
                            // give a coin.
                            popTile(other,other.frame == match.color);
                        }
                    }

                    // Each moved tile is lifted by the rows it must fall and given popDelay, so
                    // tick keeps updating its animation.
                    for (int i = 0; i < tileCount; i++) {
                        PlayerSprite other = tiles[i];
                        if (other.mode > 0) {
                            other.y -= other.mode * cellHeight;
                            other.popDelay = dropSpeed;
                        }
                    }

                    // Each match raises the bar speed by 0.005 * scale per tick from 0.25 * scale
                    // until it reaches 0.8 * scale, and the special chance by 0.003 until it
                    // reaches 0.15.
                    if (fillRate < maxFillRate) {
                        fillRate += fillRateStep;
                    }

                    if (specialChance < maxSpecialChance) {
                        specialChance += specialChanceStep;
                    }

                    // The quake sound plays for any match while the board is still shaking;
                    // otherwise pitch rises with the streak, so a count of 5 plays at 1.5.
                    if (shaking) {
                        app.musicPlayer.play(SoundIds.QUAKE);
                    } else {
                        app.musicPlayer.play(SoundIds.MATCH, 1 + 0.1f * rapidTapCount);
                    }

                    if (trash == 1) {
                        app.musicPlayer.play(SoundIds.BONUS);
                    }

                    // hintMatch is non-null here because resetGame and the loop below
                    // always leave a match. Highlighting moves to shuffleDelay seconds after this
                    // match.
                    synchronized (hintMatch) {
                        for (PlayerSprite other : hintMatch.tiles) {
                            other.setHighlighted(Boolean.valueOf(false));
                        }
                        nextShuffleTime = elapsedTime;
                        nextShuffleTime += shuffleDelay;
                    }

                    TileMatch nextMatch = getAnyMatch();
                    while (nextMatch == null) {
                        sendInitialData();
                        nextMatch = getAnyMatch();
                    }
                    hintMatch = nextMatch;
                }
                else {
                    // A miss adds sixty ticks' worth of growth at once: 15 pixels at fillRate 0.25
                    // and scale 1.
                    fillTarget += fillRate * 60;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean handleTwoFingerDrag(float oldX0, float oldY0, float oldX1, float oldY1, float newX, float newY) {
        if (!super.handleTwoFingerDrag(oldX0, oldY0, oldX1, oldY1, newX,newY) && screen == null) {
            // Eyes follow the second finger's earlier position, with y shifted to board
            // coordinates as in isPanelTouched.
            oldY1 -= boardTop;
            for (int i = 0; i < tileCount; i++) {
                PlayerSprite tile = tiles[i];
                tile.updateEyes(oldX1, oldY1);
            }
            return true;
        }
        return false;
    }

    /**
     * Called per frame with the elapsed time: moves tiles and fading copies on, grows the bar,
     * ends the game once fill passes screenWidth, shows the hint when due and eases the shake.
     */
    @Override
    public void tick(double time) {
        for (int i = 0; i< tileCount; i++) {
            PlayerSprite tile = tiles[i];
            tile.updateBlink(time);
            if (tile.popDelay != 0) {
                tile.updateAnimation();
                if (tile.isDone()) {
                }
            }
            if (tile.falling) {
                tile.updateFall(time);
            }
        }

        synchronized (poppingTiles) {
            if (poppingTiles.size() > 0) {
                Iterator<PlayerSprite> i = poppingTiles.iterator();
                while (i.hasNext()) {
                    PlayerSprite poppingTile = i.next();
                    poppingTile.updateMotion();
                    poppingTile.updateAlpha();
                    // A copy is dropped once its fadeTimer reaches 0.
                    if (poppingTile.fadeTimer == 0) {
                        i.remove();
                    }
                }
            }
        }

        fillTarget += fillRate;

        // fill closes one fifth of its gap per tick: heading from 0 to 100 it reads 20, 36, 48.8.
        fill += (fillTarget - fill) / 5;

        if (fill > screenWidth) {
            finishGame(false,app.getResources().getString(R.string.game_time_up));
        }

        if (hintMatch != null) {
            synchronized (hintMatch) {
                if (time > nextShuffleTime) {
                    for (PlayerSprite other : hintMatch.tiles) {
                        other.setHighlighted(Boolean.valueOf(true));
                    }
                    // Moving the time 9999 seconds ahead keeps the hint from being shown again
                    // until the next match resets it.
                    nextShuffleTime = 9999;
                    nextShuffleTime += time;
                }
            }
        }

        if (shaking) {
            if (time > shakeEndTime) {
                shaking = false;
                shakeX = 0;
            }
            else {
                // Each axis moves halfway to its target per tick and picks a new random target
                // within QUAKE_RANGE * scale once it is less than a pixel away.
                shakeX += (shakeTargetX - shakeX) / 2;
                if (Math.abs(shakeX - shakeTargetX) < 1){
                    shakeTargetX = (float) ((Math.random() * QUAKE_RANGE * 2 - QUAKE_RANGE) * scale);
                }
                shakeY += (shakeTargetY - shakeY) / 2;
                if (Math.abs(shakeY - shakeTargetY) < 1){
                    shakeTargetY = (float) ((Math.random() * QUAKE_RANGE * 2 - QUAKE_RANGE) * scale);
                }
            }
        }
    }

    @Override
    protected int getNumUiCoins() {
        return 4;
    }

    @Override
    protected String getUiCoinBitmap() {
        return "coin/coin_tiny.png";
    }

    /**
     * Restores bar speed, special chance, hint delay and streak to their starting values, re-rolls
     * the board until a match exists, and clears fading copies and shaking. The old hint's
     * highlights are removed before hintMatch is replaced.
     */
    @Override
    protected void resetGame() {
        super.resetGame();

        scoreLabel.setText(scoreText + ": 0");

        fill = 0;
        fillTarget = 0;

        fillRate = 0.25f * scale;
        fillRateStep = 0.005f * scale;
        maxFillRate = 0.8f * scale;

        fillPenalty = 10 * scale;

        specialChance = 0;
        specialChanceStep = 0.003f;
        maxSpecialChance = 0.15f;

        shuffleDelay = 3;
        // The first hint shows once tick's time passes 3.
        nextShuffleTime = shuffleDelay;

        if (hintMatch != null) {
            synchronized (hintMatch) {
                for (PlayerSprite other : hintMatch.tiles) {
                    other.setHighlighted(Boolean.valueOf(false));
                }
            }
        }

        colorSource.setValue(4);

        do {
            sendInitialData();
            hintMatch = getAnyMatch();
        } while(hintMatch == null);

        rapidTapWindow = 1.5;
        rapidTapCount = 0;
        lastTapTime = 0;

        for (int i = 0; i< tileCount; i++) {
             tiles[i].reset();
        }

        synchronized (poppingTiles) {
            poppingTiles.clear();
        }

        shaking = false;
    }
}
