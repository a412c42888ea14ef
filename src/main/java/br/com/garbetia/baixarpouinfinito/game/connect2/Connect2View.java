/*
 * Runs a timed colour-linking puzzle on a 6 by 6 board. Dragging across orthogonal neighbours of
 * one colour builds a path, and releasing clears the path, or every cell of that colour when the
 * path crosses itself. onDragMove grows or shrinks selectedPath and draws the links through the
 * cells' wall flags. cancelDrag scores the release and switches to the resolving state. tick then
 * bursts cleared cells into particles, drops the cells above, refills the top and animates the
 * fall until the board settles. A time bar drains from the first touch, grows with each clear and
 * ends the game when it is empty.
 */
package br.com.garbetia.baixarpouinfinito.game.connect2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

import java.util.ArrayList;

public class Connect2View
		extends GameView {
	/**
	 * Row-major board: the cell at row r, column c sits at index r * colCount + c, and its gridX
	 * holds the row and gridY the column.
	 */
	WalledCell[] cells;
	/**
	 * Short-lived sprites left by cleared cells; tick drops each one once its life goes below
	 * zero.
	 */
	ArrayList<PlayerSprite> particles;
	
	private int rowCount, colCount, cellCount;
	/**
	 * gameState is statePlaying while input is taken and stateResolving while cleared cells are
	 * being replaced.
	 */
	private int gameState, statePlaying, stateResolving;
	private float boardLeft, boardRight, boardTop, boardBottom;
	private float cellWidth, cellHeight;
	private float boardWidth, boardHeight;
	private float boardScale;
	private float scaledCellWidth, scaledCellHeight;
	private float scaledBoardWidth, scaledBoardHeight;
	
	private CoinAnimation pool;
	private Paint backgroundPaint3 = new Paint();
	private EncodedCounter rowCounter, colCounter;
	
	private float maxFallSpeed, fallStep;
	/**
	 * False while any cell may still be bouncing or falling; tick skips the fall step once every
	 * cell has come to rest.
	 */
	private boolean boardSettled;

	private Paint emptyBarPaint, timeBarPaint;	
	private TextLabel timerLabel;
	private float timeDrain, timeBonus;
	private float barBottom3;
	private float barTop2;
	/**
	 * timeBarTarget is the width the remaining time calls for; timeBarWidth eases toward it and is
	 * what gets drawn, both in pixels up to screenWidth.
	 */
	private float timeBarTarget, timeBarWidth;
	
	private boolean showTimer, timeRunning;
	/**
	 * Cells in drag order; a cell appears twice once the path closes a loop, and selected2 marks
	 * every cell on it.
	 */
	private ArrayList<WalledCell> selectedPath;
	private WalledCell prevCell, lastCell;
	private boolean pathHighlighted;

	public Connect2View(App app, GameState Settings, br.com.garbetia.baixarpouinfinito.game2.GameState Status) {
		super(app, Settings, Status);
		backgroundPaint3.setColor(0xFFFFFFFF);

		rowCount = 6;
		rowCounter = new EncodedCounter(rowCount);
		colCount = 6;
		colCounter = new EncodedCounter(colCount);
		
		// 480 / colCount is integer division, so six columns give cells of 80 * scale, and cells
		// are square.
		cellWidth = (480 / colCount) * scale;
		cellHeight = cellWidth;
		boardWidth = cellWidth * colCount;
		boardHeight = cellHeight * rowCount;
		
		pool = new CoinAnimation(app, state, 5, 0.7f * cellWidth, true, false, true, true, new RefreshListener(this));
		
		// Each cell gets half the cell width and height as the reach of its link lines, and the
		// loop fills the array row by row.
		float x = cellWidth / 2f, y = cellHeight / 2f;
		cellCount = rowCount * colCount;
		cells = new WalledCell[cellCount];
		int col = 0, row = 0;
		for (int i = 0; i < cellCount; i++) {
			cells[i] = new WalledCell(pool, row, col, x, y);
			if (++col == colCount) {
				col = 0;
				++row;
			}
		}
		fallStep = 0.4f * scale;
		maxFallSpeed = 20f * scale;

		particles = new ArrayList<PlayerSprite>();
		
		timeBarPaint = new Paint();
		timeBarPaint.setColor(0xFF00FF00);
		emptyBarPaint = new Paint();
		emptyBarPaint.setColor(0xFF444444);
		timerLabel = new TextLabel(App.getStringById(R.string.time), 30f, 0xFFFFFFFF, 6f, 0xFF000000, app.typeface);
		
		selectedPath = new ArrayList<WalledCell>();
		
		statePlaying = 1;
		stateResolving = 2;
	}
	
	@Override
	protected String getUiCoinBitmap() {
		return "coin/coin_sm.png";
	}
	
	@Override
	protected int getNumUiCoins() {
		return 4;
	}
	
	@Override
	protected void relayout() {
		super.relayout();
		
		// The board hangs from the screen bottom and shrinks if it would reach into the top bar,
		// e.g. screenHeight 800, boardHeight 720 and topBarHeight 120 give boardTop 80, so
		// boardScale = 680 / 720 ≈ 0.94 and boardTop moves to 120.
		boardBottom = screenHeight;
		boardTop = boardBottom - boardHeight;
		if (boardTop < topBarHeight) {
			boardScale = (boardBottom - topBarHeight) 
					   / (boardBottom - boardTop);
			boardTop = topBarHeight;
		} else
			boardScale = 1;

		scaledCellWidth = boardScale * cellWidth;
		scaledCellHeight = boardScale * cellHeight;
		scaledBoardWidth = boardScale * boardWidth;
		scaledBoardHeight = boardScale * boardHeight;

		boardLeft = centerX - scaledBoardWidth / 2f;
		boardRight = screenWidth - boardLeft;
		
		// The time bar fills the gap between the top bar and the board and is at least 5 * scale
		// tall; the label only shows when that gap exceeds 40 * scale.
		barBottom3 = boardTop;
		barTop2 = Math.min(topBarHeight, barBottom3 - 5f * scale);

		float f = barBottom3 - barTop2;
		showTimer = f > 40f * scale;
		if (showTimer)
			timerLabel.setPosition(15f * scale, barTop2 + Math.min(10f * scale + f / 2f, 40f * scale));

		// Positions are in unscaled board units because drawScene applies boardScale to the
		// canvas.
		float y = cellHeight * 0.5f, x;
		for (int row = 0; row < rowCount; row++) {
			x = cellWidth * 0.5f;
			int end = (row * colCount) + colCount;
			for (int col = row * colCount; col < end; col++) {
				cells[col].setGridPosition(x, y);
				x += cellWidth;
			}
			y += cellHeight;
		}
	}
	
	@Override
	public void drawScene(Canvas canvas, float interpolation) {
		canvas.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint3);

		if (screen == null) {
			canvas.drawRect(0, barTop2, timeBarWidth, barBottom3, timeBarPaint);
			canvas.drawRect(timeBarWidth, barTop2, screenWidth, barBottom3, emptyBarPaint);		
			if (showTimer)
				timerLabel.draw(canvas);
		
			canvas.save();
			// Board drawing uses board coordinates: clipped to the board, shifted to its corner
			// and scaled, with particles drawn first so cells cover them.
			canvas.clipRect(boardLeft, boardTop, boardRight, boardBottom);
			canvas.translate(boardLeft, boardTop);
			if (boardScale != 1)
				canvas.scale(boardScale, boardScale);
			for (PlayerSprite particle : particles)
				particle.render(canvas);
			for (PlayerSprite cell : cells)
				cell.render(canvas);
			canvas.restore();
		}

		super.drawScene(canvas, interpolation);
	}
	
	@Override
	public void handleSensor(SensorEvent event) {
	}
	
	@Override
	public void tick(double elapsed) {
		for (WalledCell cell : cells)
			cell.updateBlink(elapsed);

		if (gameState == stateResolving) {
			// Cleared cells burst into particles; the cells above drop down and new ones enter at the top.
			int cols = colCounter.getValue();
			WalledCell target;
			// The scan runs top row first; the pressed flag stays on the cell object while colours
			// move down, so clearing upper cells first leaves each lower flag on a cell whose
			// colour still has to go.
			for (PlayerSprite cell : cells)
				if (cell.pressed) { 
					cell.pressed = false;
					PlayerSprite particle = new PlayerSprite(pool, 0, 0);
					particle.setFrame(cell.frame);
					particle.speedX = -0.05f;
					particle.speedY = -0.05f;
					particle.setPosition(cell.x, cell.y);
					particles.add(particle);
					// Walks from the cleared row up to the top, each cell taking the colour,
					// shadow and drawn y of the one above, so it starts where that cell was and
					// falls into place; e.g. clearing row 3 copies row 2 into 3, 1 into 2 and 0
					// into 1.
					for (int row = cell.gridX; row >= 0; --row) {
						target = cells[(row * cols) + cell.gridY];
						if (target.gridX > 0) {
							PlayerSprite source = cells[((row - 1) * cols) + cell.gridY];
							target.setFrame(source.animation.getValue());
							target.setShadowVisible(source.shadowVisible);
							target.y = source.y;
						} else {
							// The top cell gets a fresh random colour, a 1 in 10 chance of a
							// shadow that pays a coin when cleared, and starts one cell above its
							// place.
							target.setFrame(sendInitialData());
							target.setShadowVisible(Math.random() < 0.1f);
							target.y-= cellHeight;
						}
						target.bouncing = true;
					}
			}
			// No move left: clear every cell of one random colour.
			if (!requestLatestGameInfo()) {
				// If no cell has the chosen colour nothing is marked and the state stays
				// resolving, so the next tick picks again; marked cells burst on the next tick.
				int frame = sendInitialData();
				for (PlayerSprite cell : cells)
					if (cell.frame == frame)
						cell.pressed = true;
			} else
				gameState = statePlaying;
			boardSettled = false;
		}

		if (!boardSettled) {
			boardSettled = true;
			for (WalledCell cell : cells) {
				if (cell.bouncing || cell.falling) {
					if (boardSettled)
						boardSettled = false;
					// Speed grows by fallStep toward restY while below maxFallSpeed, so it can
					// pass the cap by at most one step.
					if (cell.speed < maxFallSpeed)
						cell.speed+=  cell.restY > cell.y ? fallStep : -fallStep; 
					cell.updatePosition();
					// On reaching its rest row a bouncing cell rebounds at a fifth of its speed,
					// reversed, e.g. 10 becomes -2, and then falls again; a falling cell snaps to
					// restY and stops.
					if (Math.abs(cell.y - cell.restY) < cell.speed) {
						if (cell.bouncing) {
							cell.bouncing = false;
							cell.falling = true;
							cell.speed = -0.2f * cell.speed;
						} else {
							cell.falling = false;
							cell.speed = 0;
							cell.y = cell.restY;
						}
					}
				}
			}
		}
		
		PlayerSprite particle;
		// Iterates backwards so removing an entry does not skip the next one.
		for (int i = particles.size() - 1; i >=0 ; i--) {
			particle = particles.get(i);
			particle.updateParticle();
			if (particle.life < 0)
				particles.remove(i);
		}

		if (timeRunning) {
			// The target drains a fixed amount per tick, and the drawn width closes a fifth of the
			// gap each tick.
			timeBarTarget-= timeDrain;
			timeBarWidth+= (timeBarTarget - timeBarWidth) / 5f;
			// Colour is green when full, yellow at half and red when empty: f = 0.75 gives red 127
			// and green 255, and f = 0.25 gives red 255 and green 127.
			float f = timeBarWidth / screenWidth; 
			timeBarPaint.setColor(Color.rgb(f < 0.5 ? 0xFF : (int) (255 * (1 - 2 * (f - 0.5))), f > 0.5 ? 0xFF : (int) (510 * f), 0));
			if (timeBarWidth <= 0)
				finishGame(false, app.getResources().getString(R.string.game_time_up));
		}
	}

	@Override
	public void onDragMove(float x, float y) {
		if ((screen == null) && (gameState == statePlaying)) {
			WalledCell cell;

			float ty = y - boardTop;
			for (int i = 0; i < cellCount; i++)
				cells[i].updateEyes(x, ty);
			
			if ((x > boardLeft) && (x < boardRight) && (y > boardTop) && (y < boardBottom)) {
				// Maps the touch to a board cell, e.g. boardLeft 40, scaledCellWidth 80 and x 215
				// give column 2.
				int col = (int) ((x - boardLeft) / scaledCellWidth),
				    row = (int) ((y - boardTop) / scaledCellHeight);
	
				cell = cells[col + (row * colCount)];
				
				// A move is refused when it is not one orthogonal step from the last cell, returns
				// to the previous cell or changes colour; staying on the last cell counts as not
				// adjacent and does nothing.
				if ((lastCell != null) && 
					(!areAdjacent(cell, lastCell) || 
					  (cell == prevCell) ||
					  !cell.animation.isSameAs(lastCell.animation))) {
					// Dragging back onto the previous cell undoes the last step.
					if (cell == prevCell) {
						unlinkCells(lastCell, prevCell);
						selectedPath.remove(selectedPath.size() - 1);
						// In a loop the cell may still appear earlier in the path, so it stays
						// selected.
						if (!selectedPath.contains(lastCell))
							lastCell.selected2 = false;
						lastCell = prevCell;
						int i = selectedPath.size();
						// The new previous cell is the second-to-last entry, or none when only one
						// cell remains.
						prevCell = (i > 1) ? selectedPath.get(i - 2) : null;
						playLinkSound();
						if (pathHighlighted && !containsLoop()) {
							pathHighlighted = false;
							backgroundPaint3.setColor(0xFFFFFFFF);
						}
					}
				} else {
					// Entering an already selected cell closes a loop and tints the background;
					// once the loop is tinted, further selected cells are ignored.
					if (!pathHighlighted || !cell.selected2) {
						if (cell.selected2) {
							pathHighlighted = true;
							backgroundPaint3.setColor(Utils.scaleSaturation(0xFF000000 + pool.frameIds[cell.frame], 0.4f));
							app.musicPlayer.play(SoundIds.LOOP);
						}
						cell.selected2 = true;
						if (lastCell != null)
							linkCells(cell, lastCell);
						selectedPath.add(cell);
						prevCell = lastCell;
						lastCell = cell;
						playLinkSound();
					}
				}
				
				// The clock starts on the first touch inside the board.
				if (!timeRunning)
					timeRunning = true;
			}
		}
	}
	
	@Override
	protected boolean cancelDrag(float x, float y) {
		// The path is scored only if super.cancelDrag returned false, screen is null, play is on
		// and a path exists; in every case the method returns true.
		if (!(super.cancelDrag(x, y) ||
			  (screen != null) ||
			  (gameState != statePlaying)) &&
			  (selectedPath.size() > 0)) {		
			int coins = 0, cells = 0;
			if (containsLoop()) {
				// A closed loop clears every cell of that colour on the board.
				EncodedCounter animation = lastCell.animation;
				// Every cell on the board with the loop's colour clears, not only those on the
				// path; a shadowed cell loses its shadow and pays a coin.
				for (PlayerSprite cell : this.cells)
					if (cell.animation.isSameAs(animation)) {
						cells++;
						cell.pressed = true;
						if (cell.shadowVisible) {
							cell.setShadowVisible(false);
							coins++;
							spawnCoin(cell.x, boardTop + cell.y);
						}
					}
				backgroundPaint3.setColor(0xFFFFFFFF);
				app.musicPlayer.play(SoundIds.LOOP_CLEAR);
			} else {
				int count = selectedPath.size();
				// A single-cell path clears nothing and leaves the state playing.
				if (count < 2)
					cells = 0;
				else {
					cells = count;
					for (PlayerSprite cell : selectedPath)
						if (!cell.pressed) {
							cell.pressed = true;
							if (cell.shadowVisible) {
								cell.setShadowVisible(false);
								coins++;
								spawnCoin(cell.x, boardTop + cell.y);
							}
						}
				}
			}
			// The score rises by one per cleared cell and the time bar gains timeBonus per cell,
			// capped at full width, e.g. three cells add 18 * scale.
			if (cells > 0) {
				scoreCounter.add(cells);
				scoreLabel.setText(scoreText + ": " + scoreCounter.getValue());
				if (coins > 0) {
					addPoints(coins);
					app.musicPlayer.play(SoundIds.COIN);
				}
				timeBarTarget+= cells * timeBonus;
				 if (timeBarTarget > screenWidth)
					 timeBarTarget = screenWidth;
				 app.musicPlayer.play(SoundIds.CLEAR);
				 gameState = stateResolving;
			}		
			// Walls and selection are cleared even when nothing scored, so a short tap leaves no
			// trace.
			for (WalledCell cell : selectedPath)
				cell.clearWalls();
			selectedPath.clear();
			prevCell = null;
			lastCell = null;
			pathHighlighted = false;
		}
		return true;
	}

	// The pitch rises with the length of the path.
	private void playLinkSound() {
		// A two-cell path plays at 1.2 and three cells at 1.4; a single cell plays nothing.
		int i = selectedPath.size();
		if (i > 1)
				app.musicPlayer.play(SoundIds.LINK, 1f + ((i - 1) * 0.2f));	
	}
	
	// A cell that appears twice in the path means the path closed a loop.
	private boolean containsLoop() {
		// Compares by identity, pairwise over the whole path.
		int count = selectedPath.size();
		for (int i = 0; i < count; i++)
			for (int k = i + 1; k < count; k++)
				if (selectedPath.get(i) == selectedPath.get(k))
					return true;
		return false;
	}
	
	private boolean areAdjacent(WalledCell a1, WalledCell a2) {
		int row = Math.abs(a1.gridX - a2.gridX),
		    col = Math.abs(a1.gridY - a2.gridY);
		// True only for one step up, down, left or right; the same cell or a diagonal gives false.
		return (((row == 1) && (col == 0)) || ((row == 0) && (col == 1)));
	}
	
	private void linkCells(WalledCell a1, WalledCell a2) {
		// Sets the facing wall on each cell so their half-lines meet at the shared edge, e.g. a1
		// one row below a2 gives a2.wallBottom and a1.wallTop; for adjacent cells only one of the
		// two tests fires.
		if (a1.gridX > a2.gridX) {
			a2.wallBottom = true;
			a1.wallTop = true;
		} else
			if (a1.gridX < a2.gridX) {
				a1.wallBottom = true;
				a2.wallTop = true;
			}
		if (a1.gridY > a2.gridY) {
			a2.wallRight = true;
			a1.wallLeft = true;
		} else 
			if (a1.gridY < a2.gridY) {
				a1.wallRight = true;
				a2.wallLeft = true;
			}
	}
	
	private void unlinkCells(WalledCell a1, WalledCell a2) {
		// Clears the same pair of flags that linkCells set for these two cells.
		if (a1.gridX > a2.gridX) {
			a2.wallBottom = false;
			a1.wallTop = false;
		} else
			if (a1.gridX < a2.gridX) {
				a1.wallBottom = false;
				a2.wallTop = false;
			}
		if (a1.gridY > a2.gridY) {
			a2.wallRight = false;
			a1.wallLeft = false;
		} else
			if (a1.gridY < a2.gridY) {
				a1.wallRight = false;
				a2.wallLeft = false;
			}
	}
	
	@Override
	protected void resetGame() {
		super.resetGame();

		scoreLabel.setText(scoreText + ": 0");
		timeRunning = false;
		// The bar starts full, loses timeDrain per tick once running and gains timeBonus per
		// cleared cell.
		timeDrain = 0.3f * scale;
		timeBonus = 6f * scale;
		timeBarTarget = timeBarWidth = screenWidth;
		timeBarPaint.setColor(0xFF00FF00);
		for (PlayerSprite cell : cells)
			cell.reset();
		boardSettled = true;
		
		// Deals random colours until at least one move exists.
		do {
			for (PlayerSprite p : cells)
				p.setFrame(sendInitialData());
		} while (!requestLatestGameInfo());

		selectedPath.clear();
		prevCell = null;
		lastCell = null;
		pathHighlighted = false;
		
		gameState = statePlaying;
	}

	// True while at least one pair of neighbouring cells shares a colour.
	private boolean requestLatestGameInfo() {
		// Each cell is compared with the one below, at i + cols, and the one to its right, at i +
		// 1; the last row and column skip these tests so no index leaves the array or wraps to the
		// next row.
		int rows = rowCounter.getValue(),
		    cols = colCounter.getValue();
		int total = rows * cols;
		for (int i = 0; i < total; i++) {
			PlayerSprite cell = cells[i];
			if (((cell.gridX < rows - 1) && (cell.frame == cells[i + cols].frame)) ||
				((cell.gridY < cols - 1) && (cell.frame == cells[i + 1].frame)))
				return true;
		}
		return false;
	}

	private int sendInitialData() {
		// A colour index from 0 to 4, each equally likely.
		return (int) (Math.random() * 5);
	}
}
