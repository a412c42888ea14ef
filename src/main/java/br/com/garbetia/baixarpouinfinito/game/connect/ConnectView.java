/*
 * Runs the line-connecting puzzle. Each round, tick builds a square board with a distinct color
 * per row, shuffles line ends between neighbouring lines, then leaves only the endpoints colored.
 * While dragging, onDragMove colors and tentatively links cells and cuts lines through
 * propagateColor. cancelDrag commits live links into saved flags, uncolors orphaned cells and
 * schedules the next round once every cell is linked. Neighbour lookups index cells as gridX *
 * columnCount + gridY, and a shrinking timer bar, refilled on each solved board, ends the game at
 * zero.
 */
package br.com.garbetia.baixarpouinfinito.game.connect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.util.ArrayList;

public class ConnectView extends GameView {

    // Direction of the last step taken while walking a line
    private static final int DIR_NONE = 0;
    private static final int DIR_DOWN = 1;
    private static final int DIR_LEFT = 2;
    private static final int DIR_UP = 3;
    private static final int DIR_RIGHT = 4;

    private CoinAnimation board;
    /**
     * Read by CellRedrawListener along with cells.
     */
    int cellCount;
    /**
     * Start at 5 so the constructor's buildBoard creates a 5x5 board before any round is set up.
     */
    private int rowCount = 5;
    private int columnCount = 5;
    private Paint backgroundPaint2;
    private Paint pathPaint;
    private Paint idlePaint;
    private TextLabel timerView;
    private boolean showTimer;
    private EncodedCounter roundCounter;
    private String roundLabel;
    /**
     * Vertical span of the timer bar, which sits just above the board.
     */
    private float timerBarTop;
    private float barBottom2;
    /**
     * Factor by which the board is shrunk when it would overlap the top bar; 1 means drawn at full
     * size.
     */
    private float zoom;
    /**
     * Width in pixels of the green part of the bar, easing toward timeRemaining each tick.
     */
    private float displayedTime;
    private float timeRemaining;
    /**
     * Per-tick drain and per-line refill of timeRemaining, both in pixels and set from the board
     * size.
     */
    private float timeDecayPerFrame;
    private float timeBonusPerPair;
    private boolean timerRunning;
    private boolean needsNewRound;
    private float boardRight;
    private float boardLeft;
    private float boardTop;
    private float boardBottom;
    private float scaledCellWidth;
    private float scaledCellHeight;
    private float cellWidth;
    private float cellHeight;
    private float boardWidth;
    private float boardHeight;
    private float scaledBoardWidth;
    private float scaledBoardHeight;
    ConnectCell[] cells;
    /**
     * Last cell reached in the current drag, and the color it is drawing; null and -1 between
     * drags.
     */
    private ConnectCell selectedCell;
    private int selectedColor;
    private ArrayList<ConnectCell> endpoints;
    /**
     * For each color, the endpoint where the player last started drawing that line; entries stay
     * null until such an endpoint is touched.
     */
    private ConnectCell[] endpointByColor;
    /**
     * Row count of the board last built, so buildBoard only rebuilds when the size changes.
     */
    private int lastSize;

    public ConnectView(App app, GameState gameState, br.com.garbetia.baixarpouinfinito.game2.GameState gameInfo) {
        super(app, gameState, gameInfo);

        buildBoard(false);

        backgroundPaint2 = new Paint();
        backgroundPaint2.setColor(0xff222222);
        pathPaint = new Paint();
        pathPaint.setColor(0xff00ff00);
        idlePaint = new Paint();
        idlePaint.setColor(0xff444444);

        timerView = new TextLabel(App.getStringById(R.string.time), 30, 0xffffffff, 6, 0xff000000, app.typeface);
        roundLabel = App.getStringById(R.string.game_round);
        roundCounter = new EncodedCounter();
    }

    /**
     * Walks a line one cell per recursive call from currentCell, following the first live link
     * (up, right, down, left) that doesn't lead back. On reaching stopHere it sets connected,
     * cutting the link into stopHere unless verifying; every link past that point is cut, and
     * non-endpoint cells lose their color unless dimPath. With dimPath only live flags are
     * cleared, leaving saved flags until cancelDrag snapshots. Called with stopHere null and
     * connected true, it cuts the whole line after currentCell.
     */
    private void propagateColor(int color, ConnectCell currentCell, int lastDirection, ConnectCell stopHere, boolean connected, boolean verifying, boolean triedPath, boolean dimPath) {
        ConnectCell nextCell = null;
        int nextDirection = 0;
        // If there's a link up from this cell and we didn't just come from
        // that direction, look up
        if (currentCell.linkUp && lastDirection != DIR_DOWN) {
            nextCell = cells[(currentCell.gridX - 1) * columnCount + currentCell.gridY];
            nextDirection = DIR_UP;

            // If there's a link right from this cell and we didn't just come from
            // that direction, look right
        } else if (currentCell.linkRight && lastDirection != DIR_LEFT) {
            nextCell = cells[currentCell.gridX * columnCount + currentCell.gridY + 1];
            nextDirection = DIR_RIGHT;

            // If there's a link down from this cell and we didn't just come from
            // that direction, look down
        } else if (currentCell.linkDown && lastDirection != DIR_UP) {
            nextCell = cells[(currentCell.gridX + 1) * columnCount + currentCell.gridY];
            nextDirection = DIR_DOWN;

            // If there's a link left from this cell and we didn't just come from
            // that direction, look left
        } else if (currentCell.linkLeft && lastDirection != DIR_RIGHT) {
            nextCell = cells[currentCell.gridX * columnCount + currentCell.gridY - 1];
            nextDirection = DIR_LEFT;
        }

        // Keep walking while the line continues in the same color
        if (nextCell != null && nextCell.frame == color) {
            if (nextCell == stopHere) {
                // Reached the target cell; cut the line here unless only verifying
                if (!verifying) {
                    unlinkCells(currentCell, nextCell, dimPath);
                    if (!dimPath && !nextCell.flipped) {
                        nextCell.frame = -1;
                        connected = true;
                    } else {
                        connected = true;
                    }
                } else {
                    connected = true;
                }

                // Past the target cell: cut every following link
            } else if (connected) {
                unlinkCells(currentCell, nextCell, dimPath);
                if (!dimPath && !nextCell.flipped) {
                    nextCell.frame = -1;
                }
            }
            propagateColor(color, nextCell, nextDirection, stopHere, connected, verifying, triedPath, dimPath);
        }
    }

    /**
     * Sets matching flags on both cells by comparing grid positions, e.g. cellA at gridX 2 and
     * cellB at gridX 1 gives cellB linkDown and cellA linkUp. Tentative links set only the live
     * flags; for adjacent cells just one of the four branches applies.
     */
    private void linkCells(ConnectCell cellA, ConnectCell cellB, boolean tentative) {
        if (cellA.gridX > cellB.gridX) {
            cellB.linkDown = true;
            cellA.linkUp = true;
            if (!tentative) {
                cellB.savedDown = true;
                cellA.savedUp = true;
            }
        } else if (cellA.gridX < cellB.gridX) {
            cellA.linkDown = true;
            cellB.linkUp = true;
            if (!tentative) {
                cellA.savedDown = true;
                cellB.savedUp = true;
            }
        }
        if (cellA.gridY > cellB.gridY) {
            cellB.linkRight = true;
            cellA.linkLeft = true;
            if (!tentative) {
                cellB.savedRight = true;
                cellA.savedLeft = true;
            }
        } else if (cellA.gridY < cellB.gridY) {
            cellA.linkRight = true;
            cellB.linkLeft = true;
            if (!tentative) {
                cellA.savedRight = true;
                cellB.savedLeft = true;
            }
        }
    }

    /**
     * Rebuilds only when rowCount differs from the last built size, so it assumes a square board;
     * a rebuild replaces the shared CoinAnimation and every cell.
     */
    private void buildBoard(boolean doInitialLayout) {
        if (lastSize != rowCount) {
            lastSize = rowCount;

            // The integer division runs before scaling: 7 columns give 480 / 7 = 68, so cells are
            // 68 * scale wide and the board 476 * scale.
            cellWidth = 480 / columnCount * scale;
            cellHeight = cellWidth;
            boardWidth = cellWidth * columnCount;
            boardHeight = cellHeight * rowCount;

            board = new CoinAnimation(app, state, 8, cellWidth, true, false, false, false, new CellRedrawListener(this));

            int col = 0;
            int row = 0;

            cellCount = rowCount * columnCount;
            cells = new ConnectCell[cellCount];
            // The counter named row advances first, so cell i gets i / columnCount as its first
            // coordinate and i % columnCount as its second, matching the index formula used
            // everywhere else.
            for (int i = 0; i < cellCount; i++) {
                cells[i] = new ConnectCell(board, col, row);
                row++;
                if (row == columnCount) {
                    row = 0;
                    col++;
                }
            }

            if (doInitialLayout) relayout();
        }
    }

    /**
     * True only for orthogonal neighbours; a diagonal step (1, 1) or the same cell gives false.
     */
    private boolean isAdjacent(ConnectCell cellA, ConnectCell cellB) {
        int offsetX = Math.abs(cellA.gridX - cellB.gridX);
        int offsetY = Math.abs(cellA.gridY - cellB.gridY);
        return offsetX == 1 && offsetY == 0 || offsetX == 0 && offsetY == 1;
    }

    /**
     * Mirror of linkCells; with dimPath the saved flags stay set, so only the drawn line changes
     * until cancelDrag.
     */
    private void unlinkCells(ConnectCell cellA, ConnectCell cellB, boolean dimPath) {
        if (cellA.gridX > cellB.gridX) {
            cellB.linkDown = false;
            cellA.linkUp = false;
            if (!dimPath) {
                cellB.savedDown = false;
                cellA.savedUp = false;
            }
        } else if (cellA.gridX < cellB.gridX) {
            cellA.linkDown = false;
            cellB.linkUp = false;
            if (!dimPath) {
                cellA.savedDown = false;
                cellB.savedUp = false;
            }
        }
        if (cellA.gridY > cellB.gridY) {
            cellB.linkRight = false;
            cellA.linkLeft = false;
            if (!dimPath) {
                cellB.savedRight = false;
                cellA.savedLeft = false;
            }
        } else if (cellA.gridY < cellB.gridY) {
            cellA.linkRight = false;
            cellB.linkLeft = false;
            if (!dimPath) {
                cellA.savedRight = false;
                cellB.savedLeft = false;
            }
        }
    }

    /**
     * Places cell centers in unscaled board coordinates, e.g. cellWidth 96 gives centers at 48,
     * 144, 240 and so on; drawScene applies the translation and zoom.
     */
    private void sendInitialData() {
        float cellY = cellHeight * 0.5f;
        for (int row = 0; row < rowCount; row++) {
            float cellX = cellWidth * 0.5f;
            int ci = row * columnCount;
            for (int col = 0; col < columnCount; col++) {
                cells[ci + col].setPosition(cellX, cellY);
                cellX += cellWidth;
            }
            cellY += cellHeight;
        }
    }

    /**
     * Anchors the board to the screen bottom and, if it would reach into the top bar, zooms it
     * down to fit. Example: screenHeight 800, boardHeight 480 and topBarHeight 400 give boardTop
     * 320, so zoom = 400 / 480 ≈ 0.83 and boardTop becomes 400.
     */
    @Override
    protected void relayout() {
        super.relayout();

        boardBottom = screenHeight;
        boardTop = boardBottom - boardHeight;
        if (boardTop < topBarHeight) {
            zoom = (boardBottom - topBarHeight) / (boardBottom - boardTop);
            boardTop = topBarHeight;
        } else {
            zoom = 1;
        }
        scaledCellWidth = zoom * cellWidth;
        scaledCellHeight = zoom * cellHeight;
        scaledBoardWidth = zoom * boardWidth;
        scaledBoardHeight = zoom * boardHeight;
        boardLeft = centerX - scaledBoardWidth / 2;
        // Mirrors the left margin across the screen width, giving the right edge used for hit
        // testing.
        boardRight = screenWidth - boardLeft;
        barBottom2 = boardTop;
        // The bar ends at the board top and is at least 5 * scale tall even when the board reaches
        // the top bar.
        timerBarTop = Math.min(topBarHeight, barBottom2 - 5 * scale);
        float barHeight = barBottom2 - timerBarTop;
        // The time label is drawn only when the bar is taller than 40 * scale.
        showTimer = barHeight > 40 * scale;

        if (showTimer) {
            timerView.setPosition(15 * scale, timerBarTop + Math.min(10 * scale + barHeight / 2, 40 * scale));
        }

        sendInitialData();
    }

    @Override
    public void drawScene(Canvas canvas, float interpolation) {
        canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint2);

        // Board and timer are hidden while an overlay screen is shown.
        if (screen == null) {
            // Green part spans displayedTime pixels and grey fills the rest, so a full bar equals
            // screenWidth.
            canvas.drawRect(0, timerBarTop, displayedTime, barBottom2, pathPaint);
            canvas.drawRect(displayedTime, timerBarTop, screenWidth, barBottom2, idlePaint);
            if (showTimer) {
                timerView.draw(canvas);
            }

            canvas.save();
            canvas.translate(boardLeft, boardTop);
            if (zoom != 1) {
                canvas.scale(zoom, zoom);
            }

            for (int i = 0; i < cellCount; i++) {
                cells[i].render(canvas);
            }
            canvas.restore();
        }

        super.drawScene(canvas, interpolation);
    }

    @Override
    public void handleSensor(SensorEvent event) {
        // unused
    }

    /**
     * Runs once per frame: builds a new round when flagged, updates every cell and drains the
     * timer.
     */
    @Override
    public void tick(double time) {
        // Set by cancelDrag when a round is completed and by resetGame. The next board is
        // built here on the following tick.
        if (needsNewRound) {
            needsNewRound = false;
            roundCounter.increment();
            int round = roundCounter.getValue();
            scoreLabel.setText(roundLabel + " " + round);

            // Board size grows every 20 rounds: 5x5 up to round 20, 6x6 to 40, 7x7 to 60, then
            // 8x8.
            if (round <= 20) {
                columnCount = 5;
                rowCount = 5;
            } else if (round <= 40) {
                columnCount = 6;
                rowCount = 6;
            } else if (round <= 60) {
                columnCount = 7;
                rowCount = 7;
            } else {
                columnCount = 8;
                rowCount = 8;
            }

            buildBoard(true);
            // Positions cells even when buildBoard kept the old board and skipped relayout.
            sendInitialData();

            int cIndex;
            for (cIndex = 0; cIndex < cellCount; cIndex++) {
                cells[cIndex].reset();
            }

            int colorCount = board.frameCounter.getCount();

            endpoints = new ArrayList<ConnectCell>(rowCount * 2);
            endpointByColor = new ConnectCell[colorCount];
            // The loop below ends only when an unused color is drawn, so the board needs at least
            // rowCount colors.
            ArrayList<Integer> usedColors = new ArrayList<Integer>(rowCount);

            for (int row = 0; row < rowCount; row++) {
                int nextColor = -1;
                // Pick a color that isn't already being used
                do {
                    nextColor = (int) (colorCount * Math.random());
                } while (usedColors.contains(nextColor));
                usedColors.add(nextColor);

                int ci = row * columnCount;
                for (int col = 0; col < columnCount; col++) {
                    ConnectCell cell = cells[ci + col];
                    cell.setFrame(nextColor);

                    // Cap each line with an endpoint
                    if (col == 0 || col == columnCount - 1) {
                        endpoints.add(cell);
                        cell.flipped = true;
                    } else {
                        cell.flipped = false;
                    }

                    // Each row starts as one saved horizontal line of its color with both ends as
                    // endpoints.
                    if (col > 0) {
                        cell.savedLeft = true;
                    }

                    if (col < columnCount - 1) {
                        cell.savedRight = true;
                    }
                }
            }

            // Shuffle: rowCount * 100 attempts (500 on a 5x5 board) to move one line end onto a
            // neighbouring line.
            int numMoves = rowCount * 100;
            for (int i = 0; i < numMoves; i++) {
                ConnectCell end1 = endpoints.get((int) (Math.random() * endpoints.size()));
                ConnectCell end2 = null;

                // Looks for an endpoint next to end1, checking up, down, left, right and keeping
                // the first one found.
                if (end1.gridX > 0) {
                    end2 = cells[(end1.gridX - 1) * columnCount + end1.gridY];
                    if (!end2.flipped) {
                        end2 = null;
                    }
                }

                if (end2 == null && end1.gridX < rowCount - 1) {
                    end2 = cells[(end1.gridX + 1) * columnCount + end1.gridY];
                    if (!end2.flipped) {
                        end2 = null;
                    }
                }

                if (end2 == null && end1.gridY > 0) {
                    end2 = cells[end1.gridX * columnCount + end1.gridY - 1];
                    if (!end2.flipped) {
                        end2 = null;
                    }
                }

                if (end2 == null && end1.gridY < columnCount - 1) {
                    end2 = cells[end1.gridX * columnCount + end1.gridY + 1];
                    if (!end2.flipped) {
                        end2 = null;
                    }
                }

                if (end2 == null) {
                    continue;
                }

                // Follows end1's saved line to its far end; endCell is end1's immediate neighbour
                // on the line and length counts every cell.
                ConnectCell endCell = null;
                int lastDirection = DIR_NONE;
                ConnectCell currentCell = end1;

                int length = 1;
                while (currentCell != null) {
                    if (currentCell.savedUp && lastDirection != DIR_DOWN) {
                        currentCell = cells[(currentCell.gridX - 1) * columnCount + currentCell.gridY];
                        lastDirection = DIR_UP;
                    } else if (currentCell.savedDown && lastDirection != DIR_UP) {
                        currentCell = cells[(currentCell.gridX + 1) * columnCount + currentCell.gridY];
                        lastDirection = DIR_DOWN;
                    } else if (currentCell.savedRight && lastDirection != DIR_LEFT) {
                        currentCell = cells[currentCell.gridX * columnCount + currentCell.gridY + 1];
                        lastDirection = DIR_RIGHT;
                    } else if (currentCell.savedLeft && lastDirection != DIR_RIGHT) {
                        currentCell = cells[currentCell.gridX * columnCount + currentCell.gridY - 1];
                        lastDirection = DIR_LEFT;
                    } else {
                        currentCell = null;
                    }

                    if (currentCell != null) {
                        if (endCell == null) {
                            endCell = currentCell;
                        }

                        length++;
                    }
                }

                // Only lines of four or more cells give up a cell, so no line drops below three.
                // end1 joins end2's line and takes its color, endCell becomes the new end of
                // end1's old line, and end2 stops being an endpoint. Example: a 5-cell row becomes
                // 4 cells while the neighbouring line grows by one.
                if (length > 3 && endCell != null) {
                    unlinkCells(end1, endCell, false);
                    linkCells(end2, end1, false);
                    end1.setFrame(end2.frame);
                    endCell.flipped = true;
                    endpoints.add(endCell);
                    end2.flipped = false;
                    endpoints.remove(end2);
                }
            }

            // Clears every link and saved flag from generation, so the player starts with an
            // unlinked board.
            for (cIndex = 0; cIndex < cellCount; cIndex++) {
                cells[cIndex].reset();
            }

            selectedCell = null;
            selectedColor = -1;

            // Only endpoints keep their color; every other cell starts blank.
            for (cIndex = 0; cIndex < cellCount; cIndex++) {
                PlayerSprite cell = cells[cIndex];
                if (!cell.flipped) {
                    cell.frame = -1;
                }
            }

            // Example on 5x5: the target drops 0.05 * scale per tick, and a solved board adds 5 *
            // 2.4 = 12 * scale.
            switch (rowCount) {
                case 5:
                    timeDecayPerFrame = 0.05f * scale;
                    timeBonusPerPair = 2.4f * scale;
                    break;
                case 6:
                    timeDecayPerFrame = 0.04f * scale;
                    timeBonusPerPair = 2.4f * scale;
                    break;
                case 7:
                    timeDecayPerFrame = 0.03f * scale;
                    timeBonusPerPair = 2.57f * scale;
                    break;
                default:
                    timeDecayPerFrame = 0.02f * scale;
                    timeBonusPerPair = 2.7f * scale;
                    break;
            }
        }

        for (int i = 0; i < cellCount; i++) {
            cells[i].update(time);
        }

        if (timerRunning) {
            timeRemaining -= timeDecayPerFrame;
            // displayedTime closes a fifth of the gap each tick, e.g. target 100 and shown 110
            // give 108, so the game ends only once the shown bar reaches zero.
            displayedTime += (timeRemaining - displayedTime) / 5;
            if (displayedTime <= 0) {
                finishGame(false, app.getResources().getString(R.string.game_time_up));
            }
        }
    }

    /**
     * If we're touching a square of an existing color, select it (unlinking it
     * as well). If we touch a square with no color, claim it if it's next to
     * one currently clicked.
     */
    @Override
    public void onDragMove(float x, float y) {
        if (screen != null) {
            return;
        }

        // Board-relative y passed to every cell's updateEyes; x stays in screen coordinates.
        float boardY = y - boardTop;
        for (int i = 0; i < cellCount; i++) {
            cells[i].updateEyes(x, boardY);
        }

        // Touches on or outside the board edges change nothing, but the timer still won't start
        // from them.
        if (x <= boardLeft || x >= boardRight || y <= boardTop || y >= boardBottom) {
            return;
        }

        // Column comes from x and row from y, so the index is column + row * columnCount.
        int gridX = (int) ((x - boardLeft) / scaledCellWidth);
        int gridY = (int) ((y - boardTop) / scaledCellHeight);
        ConnectCell cell = cells[gridX + gridY * columnCount];
        int cellColor = cell.frame;

        // Nothing selected yet
        if (selectedCell == null) {
            if (cellColor > -1) {
                ConnectCell endpoint = endpointByColor[cellColor];
                if (endpoint != null) {
                    if (cell.flipped) {
                        // Touching an endpoint cuts that color's whole line, starting from its
                        // recorded origin.
                        propagateColor(endpoint.frame, endpoint, DIR_NONE, null, true, false, false, false);
                    } else {
                        // Touching a middle cell keeps the line up to that cell and cuts
                        // everything after it.
                        propagateColor(endpoint.frame, endpoint, DIR_NONE, cell, false, true, false, false);
                    }
                }

                selectedCell = cell;
                selectedColor = cellColor;
                if (cell.flipped) {
                    // The touched endpoint becomes the origin for later cuts of this color.
                    endpointByColor[cellColor] = cell;
                }
            }

            // Check if we can claim this cell
        } else if (cell != selectedCell && isAdjacent(cell, selectedCell)
                && !(cell.flipped && cellColor != selectedColor)) {
            // A line that already reached its second endpoint can't be extended from there.
            if (selectedCell.flipped && selectedCell != endpointByColor[selectedColor]) {
                return;
            }

            // Entering a cell of the same color means backtracking or reaching the matching
            // endpoint.
            boolean removing = cellColor == selectedColor;

            if (cellColor > -1) {
                ConnectCell endpoint = endpointByColor[cellColor];

                // Reaching the other endpoint of this color completes the pair with a tentative
                // link.
                if (removing && cell.flipped && cell != endpoint) {
                    linkCells(selectedCell, cell, true);
                } else {
                    // Otherwise: backtracking trims the line back to this cell; crossing another
                    // color cuts that line at this cell with dimPath, keeping its saved flags.
                    propagateColor(endpoint.frame, endpoint, DIR_NONE, cell, cell == endpoint, removing, removing, !removing);
                }
            }

            if (!removing) {
                // The claimed cell takes the drawing color and is tentatively linked to the
                // previous cell.
                cell.setFrame(selectedColor);
                linkCells(selectedCell, cell, true);
            }

            selectedCell = cell;
        }

        // The timer starts with the first drag inside the game, not when the round is built.
        if (!timerRunning) {
            timerRunning = true;
        }
    }

    @Override
    protected boolean cancelDrag(float x, float y) {
        // Always returns true, so the drag is treated as handled even when nothing changes.
        if (super.cancelDrag(x, y) || screen != null || selectedCell == null) {
            return true;
        }

        // The drag ended on the other endpoint of the same color
        if (selectedCell.flipped) {
            // The pair counts as connected when the drag ends on an endpoint other than its
            // recorded origin.
            ConnectCell endpoint = endpointByColor[selectedColor];
            if (endpoint != null && selectedCell != endpoint) {
                selectedCell.showAttack();
                endpoint.showAttack();

                app.musicPlayer.play(SoundIds.PAIR_CONNECTED);
            }
        }

        // Commits live links into saved flags, then blanks non-endpoint cells left without any
        // link.
        for (int i = 0; i < cellCount; i++) {
            ConnectCell cell = cells[i];
            cell.snapshotEdges();
            if (!cell.flipped && !cell.hasLinks()) {
                cell.frame = -1;
            }

            // Linked colored cells get the translucent fill; others lose it and endpoints stop
            // their attack animation.
            if (cell.frame > -1 && cell.hasLinks()) {
                cell.highlight();
            } else {
                cell.unhighlight();
                if (cell.flipped && cell.attacking) {
                    cell.resetImage();
                }
            }
        }

        // The round is done once every cell is part of a line
        boolean completed = true;
        for (int i = 0; i < cellCount; i++) {
            if (!cells[i].hasLinks()) {
                completed = false;
            }
        }

        if (completed) {
            scoreCounter.add(1);
            addPoints(2);

            app.musicPlayer.play(SoundIds.ROUND_COMPLETE);
            spawnCoin(selectedCell.x, boardTop + selectedCell.y);
            // Refill is rowCount * timeBonusPerPair, capped at a full bar of screenWidth.
            timeRemaining += rowCount * timeBonusPerPair;
            if (timeRemaining > screenWidth) {
                timeRemaining = screenWidth;
            }
            // The next board is built on the following tick, not here.
            needsNewRound = true;
        }

        selectedCell = null;
        selectedColor = -1;

        return true;
    }

    @Override
    protected int getNumUiCoins() {
        return 4;
    }

    @Override
    protected String getUiCoinBitmap() {
        return "coin/coin_sm.png";
    }

    @Override
    protected void resetGame() {
        super.resetGame();

        // Sizes are zeroed and needsNewRound set, so the next tick builds round 1 as a 5x5 board.
        scoreLabel.setText(roundLabel + " 1");
        // Both the target and the displayed bar start full at the screen width.
        displayedTime = timeRemaining = screenWidth;
        columnCount = 0;
        rowCount = 0;
        timerRunning = false;
        roundCounter.setValue(0);
        needsNewRound = true;
    }

}
