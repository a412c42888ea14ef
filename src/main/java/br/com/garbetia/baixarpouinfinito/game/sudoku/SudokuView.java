/*
 * Runs the Sudoku game screen: a 9x9 board of SudokuCell objects, a bitmap drawn once by
 * SudokuGridRenderer, and a row of nine number buttons below. resetGame builds a puzzle with
 * SudokuBoard, keeps its filled copy as the solution and loads the givens as locked cells.
 * relayout places everything in unscaled board coordinates, which drawScene translates and shrinks
 * to fit. Tapping a number button selects it, and tapping a cell toggles that number there,
 * updating per-cell conflict counts, block-completion hints and the remaining-cell count. When
 * that count reaches zero and every cell matches the solution, the game is won and tick ends it a
 * few seconds later.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class SudokuView extends GameView {
   private Paint backgroundPaint = new Paint();
   private int columns;
   private int rows;
   private int cellCount;
   /**
    * Cell width; the constructor reserves 10 pixels of the 480-unit grid for gaps, matching the
    * spacing in relayout.
    */
   float cellSize;
   float cellSizeY;
   float gridSize;
   private float numberPadHeight;
   private float numberPadSize;
   private float totalHeight;
   private float boardLeft;
   private float boardTop;
   private float boardRight;
   private float boardBottom;
   /**
    * Shrink factor applied in drawScene when the board would overlap the top bar; 1 otherwise.
    */
   private float scale2;
   /**
    * Screen-space width of one column, used to turn a tap's x into a column or button index.
    */
   private float cellSpacingX;
   private float cellSpacingY;
   /**
    * Holds the bitmap rendered by SudokuGridRenderer; its height also sets the board height used
    * for hit testing.
    */
   private Sprite timerLabel;
   private CoinAnimation numberButtonGrid;
   SudokuLevelMarker[] numberButtons;
   private Sprite arrowSprite;
   private SudokuLevelMarker selectedNumber;
   SudokuCell[] cells;
   /**
    * Decremented when a cell gains its first number, incremented when a cell's only number is
    * removed; a win is checked when it reaches zero.
    */
   private int remainingCells;
   /**
    * Next tick times at which the timer text (every second) and bonus text (every 60 seconds)
    * refresh.
    */
   private double nextTimeMark;
   private double nextHintMark;
   private SudokuBoard generator;
   /**
    * Expected value for each of the 81 cells, read back with getValue when checking for a win.
    */
   private EncodedCounter[] solution;
   private boolean won;
   private double winTime;

   public SudokuView(App app, GameState state, br.com.garbetia.baixarpouinfinito.game2.GameState info) {
      super(app, state, info);
      this.backgroundPaint.setColor(-2236963);
      this.columns = 9;
      this.rows = 9;
      // Example: with scale 2, cellSize = (480 - 5) / 9 × 2 ≈ 105.6, so nine cells plus 10 pixels
      // of gaps fill the 960-pixel grid.
      this.cellSize = (480.0F - 10.0F / this.scale) / this.columns * this.scale;
      this.cellSizeY = this.cellSize;
      this.gridSize = 480.0F * this.scale;
      float gridHeight = this.gridSize + 4.0F;
      this.numberPadSize = 1.15F * this.cellSize;
      this.totalHeight = this.numberPadSize + gridHeight;
      this.timerLabel = (new Sprite(Utils.drawToBitmap((int)Math.ceil(this.gridSize), (int)Math.ceil(gridHeight), new SudokuGridRenderer(this, gridHeight)))).prepare();
      this.numberButtonGrid = new CoinAnimation(app, this.state, 9, this.cellSize, false, false, false, false, new SudokuViewCallback(this));
      float labelSize = this.numberPadSize * 0.43F;
      this.numberButtons = new SudokuLevelMarker[9];

      for(int index = 0; index < 9; ++index) {
         this.numberButtons[index] = new SudokuLevelMarker(this.numberButtonGrid, index + 1, labelSize);
      }

      this.arrowSprite = new Sprite(Utils.loadImage("games/sudoku/arrow.png"));
      int halfWidth = (int)Math.ceil(this.cellSize / 2.0F);
      int halfHeight = (int)Math.ceil(this.cellSizeY / 2.0F);
      // One rectangle centred on the cell origin, shared by all 81 cells for their selection
      // highlight.
      RectF bounds = new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight);
      this.cellCount = this.rows * this.columns;
      this.cells = new SudokuCell[this.cellCount];
      int row = 0;
      int column = 0;

      // Cells are stored row-major, so cell (row, column) sits at index row × 9 + column.
      for(int index = 0; index < this.cellCount; ++index) {
         this.cells[index] = new SudokuCell(this.numberButtonGrid, row, column, this.cellSize, this.cellSizeY, bounds);
         ++column;
         if(column == this.columns) {
            column = 0;
            ++row;
         }
      }

      this.generator = new SudokuBoard();
   }

   // Counts clashes of the cell's value with its row, column and 3x3 block.
   private void markConflicts(SudokuCell cell, int value) {
      // A peer in the same block and also the same row or column is visited twice, adding two to
      // both counts. unmarkConflicts visits the same cells, so the peer counts stay balanced.
      for(int column = 0; column < 9; ++column) {
         if(column != cell.column) {
            this.markConflict(cell, this.cells[cell.row * 9 + column], value);
         }
      }

      for(int row = 0; row < 9; ++row) {
         if(row != cell.row) {
            this.markConflict(cell, this.cells[row * 9 + cell.column], value);
         }
      }

      int lastRow = this.blockEnd(cell.row);
      int firstColumn = this.blockStart(cell.column);
      int lastColumn = this.blockEnd(cell.column);

      for(int blockRow = this.blockStart(cell.row); blockRow <= lastRow; ++blockRow) {
         for(int blockColumn = firstColumn; blockColumn <= lastColumn; ++blockColumn) {
            if(blockRow != cell.row || blockColumn != cell.column) {
               this.markConflict(cell, this.cells[blockRow * 9 + blockColumn], value);
            }
         }
      }

      // The cell itself is flagged once here; peers are flagged by markConflict on their first
      // count.
      if(cell.conflictCount > 0) {
         cell.setConflict(true);
      }

   }

   private void markConflict(SudokuCell cell, SudokuCell other, int value) {
      // Only peers showing exactly this one value clash; multi-number cells are notes and never
      // count.
      if(other.singleCandidate && other.firstCandidate() == value) {
         ++cell.conflictCount;
         ++other.conflictCount;
         if(other.conflictCount == 1) {
            other.setConflict(true);
         }
      }
   }

   private void unmarkConflicts(SudokuCell cell, int value) {
      for(int column = 0; column < 9; ++column) {
         if(column != cell.column) {
            this.unmarkConflict(cell, this.cells[cell.row * 9 + column], value);
         }
      }

      for(int row = 0; row < 9; ++row) {
         if(row != cell.row) {
            this.unmarkConflict(cell, this.cells[row * 9 + cell.column], value);
         }
      }

      int lastRow = this.blockEnd(cell.row);
      int firstColumn = this.blockStart(cell.column);
      int lastColumn = this.blockEnd(cell.column);

      for(int blockRow = this.blockStart(cell.row); blockRow <= lastRow; ++blockRow) {
         for(int blockColumn = firstColumn; blockColumn <= lastColumn; ++blockColumn) {
            if(blockRow != cell.row || blockColumn != cell.column) {
               this.unmarkConflict(cell, this.cells[blockRow * 9 + blockColumn], value);
            }
         }
      }

      // The cell's own count is reset outright rather than decremented.
      cell.conflictCount = 0;
      cell.setConflict(false);
   }

   private void unmarkConflict(SudokuCell cell, SudokuCell other, int value) {
      // Peers already in conflict with the same value lose one count and are cleared at zero.
      if(other.conflict && other.firstCandidate() == value) {
         --other.conflictCount;
         if(other.conflictCount == 0) {
            other.setConflict(false);
         }
      }
   }

   // Highlights a value once it is placed exactly once in each of the nine blocks.
   private void completeBlock(int value) {
      ArrayList<SudokuCell> found = new ArrayList<>();

      // Walks the nine blocks by their top-left corners at 0, 3 and 6.
      for(int blockRow = 0; blockRow < 9; blockRow += 3) {
         for(int blockColumn = 0; blockColumn < 9; blockColumn += 3) {
            boolean inBlock = false;

            for(int row = blockRow; row < blockRow + 3; ++row) {
               int rowStart = row * 9;

               for(int column = blockColumn; column < blockColumn + 3; ++column) {
                  SudokuCell cell = this.cells[rowStart + column];
                  if(cell.singleCandidate && !cell.conflict && cell.firstCandidate() == value) {
                     // A second non-conflicting copy in one block means the value is not complete,
                     // so nothing is hinted.
                     if(inBlock) {
                        return;
                     }

                     found.add(cell);
                     inBlock = true;
                  }
               }
            }
         }
      }

      // Each block adds at most one cell, so nine found means every block holds the value once.
      if(found.size() == 9) {
         for(SudokuCell cell : found) {
            cell.setHinted(true);
         }
      }
   }

   private void clearHighlightedValue(int value) {
      // Clears hints on every single-value cell showing the value, conflicting ones included.
      for(int index = 0; index < 81; ++index) {
         SudokuCell cell = this.cells[index];
         if(cell.singleCandidate && cell.firstCandidate() == value) {
            cell.setHinted(false);
         }
      }

   }

   private int blockStart(int index) {
      byte start = 0;
      // Example: index 4 gives start 3, and blockEnd gives 5, so rows or columns 3 to 5 are
      // scanned.
      if(index > 5) {
         start = 6;
      } else if(index > 2) {
         start = 3;
      }

      return start;
   }

   private int blockEnd(int index) {
      byte end;
      if(index < 3) {
         end = 2;
      } else if(index < 6) {
         end = 5;
      } else {
         end = 8;
      }

      return end;
   }

   // Ends the game once every cell holds the solution's value.
   private void sendInitialData() {
      for(int index = 0; index < 81; ++index) {
         SudokuCell cell = this.cells[index];
         // Stops at the first empty, multi-number or wrong cell, so only a complete and correct
         // board wins.
         if(!cell.isSolved() || cell.firstCandidate() != this.solution[index].getValue()) {
            return;
         }
      }

      // The score is the elapsed time truncated to a whole number.
      this.scoreCounter.setValue((int)this.elapsedTime);
      this.scoreLabel.setText(((SudokuGame)this.context).getDifficultyName() + ": " + Utils.formatDuration((int)this.elapsedTime));
      // tick calls finishGame once its time passes this mark.
      this.winTime = this.elapsedTime + 4.0D;
      this.won = true;

      // Marks every cell hinted and selected so the finished board is highlighted.
      for(int index = 0; index < 81; ++index) {
         SudokuCell cell = this.cells[index];
         cell.setHinted(true);
         cell.selected = true;
      }

      int bonus = ((SudokuGame)this.context).getTimeBonus(this.elapsedTime);
      this.setPointsText(bonus);
      this.addPoints(bonus);
      this.app.musicPlayer.play(SoundIds.WIN);
      // Setting x to minus the screen width moves the arrow off screen.
      this.arrowSprite.x = -this.screenWidth;
   }

   @Override
   protected void relayout() {
      super.relayout();
      // The board is anchored to the screen bottom and scaled down if it would reach above the top
      // bar. Example: screen 1000, board 900 and top bar 150 give boardTop 100, so scale2 = 850 /
      // 900 ≈ 0.94 and boardTop becomes 150.
      this.boardBottom = this.screenHeight;
      this.boardTop = this.boardBottom - this.totalHeight;
      if(this.boardTop < this.topBarHeight) {
         this.scale2 = (this.boardBottom - this.topBarHeight) / (this.boardBottom - this.boardTop);
         this.boardTop = this.topBarHeight;
      } else {
         this.scale2 = 1.0F;
      }

      float scaledGridSize = this.scale2 * this.gridSize;
      this.cellSpacingX = scaledGridSize / this.columns;
      this.numberPadHeight = this.scale2 * this.timerLabel.height;
      // Row spacing comes from the grid bitmap's scaled height, so taps above boardTop +
      // numberPadHeight map to a cell row.
      this.cellSpacingY = this.numberPadHeight / this.columns;
      this.boardLeft = this.centerX - scaledGridSize / 2.0F;
      // boardRight mirrors boardLeft because the board is centred horizontally.
      this.boardRight = this.screenWidth - this.boardLeft;
      // Cells are placed one pixel apart in unscaled board coordinates, with one extra pixel after
      // columns and rows 3 and 6; y starts 2 pixels down.
      float y = this.cellSizeY * 0.5F + 2.0F;

      for(int row = 0; row < this.rows; ++row) {
         float x = this.cellSize * 0.5F;
         int rowStart = row * this.columns;

         for(int column = 0; column < this.columns; ++column) {
            this.cells[rowStart + column].setPosition(x, y);
            x += this.cellSize + 1.0F;
            if(column == 3 || column == 6) {
               ++x;
            }
         }

         y += this.cellSizeY + 1.0F;
         if(row == 3 || row == 6) {
            ++y;
         }
      }

      float buttonY = this.timerLabel.height + this.cellSize / 2.0F;
      float buttonSpacing = this.timerLabel.width / 18.0F;

      for(int index = 0; index < 9; ++index) {
         // Button i sits at the centre of the i-th of nine equal slots: (2i + 1) × width / 18.
         this.numberButtons[index].setPosition((index * 2 + 1) * buttonSpacing, buttonY);
      }

      // The arrow sits at the bottom edge of the board area.
      this.arrowSprite.y = this.totalHeight - this.arrowSprite.height;
   }

   @Override
   public void drawScene(Canvas canvas, float delta) {
      canvas.drawRect(0.0F, 0.0F, this.screenWidth, this.screenHeight, this.backgroundPaint);
      // The board is drawn only when no overlay screen is open; super.drawScene runs afterwards in
      // either case.
      if(this.screen == null) {
         canvas.save();
         canvas.translate(this.boardLeft, this.boardTop);
         if(this.scale2 != 1.0F) {
            canvas.scale(this.scale2, this.scale2);
         }

         SudokuCell[] cells = this.cells;
         int count = cells.length;

         for(int index = 0; index < count; ++index) {
            cells[index].draw(canvas);
         }

         // The grid bitmap is drawn after the cells, on top of them.
         this.timerLabel.draw(canvas);
         SudokuLevelMarker[] buttons = this.numberButtons;
         count = buttons.length;

         for(int index = 0; index < count; ++index) {
            buttons[index].render(canvas);
         }

         this.arrowSprite.draw(canvas);
         canvas.restore();
      }

      super.drawScene(canvas, delta);
   }

   @Override
   public void handleSensor(SensorEvent event) {
   }

   @Override
   public void tick(double time) {
      SudokuLevelMarker[] buttons = this.numberButtons;
      int count = buttons.length;

      for(int index = 0; index < count; ++index) {
         buttons[index].update(time);
      }

      // Before a win, the timer text refreshes once a second and the time bonus once a minute;
      // after a win, the game ends once winTime passes.
      if(!this.won) {
         if(time > this.nextTimeMark) {
            this.nextTimeMark = 1.0D + time;
            this.scoreLabel.setText(((SudokuGame)this.context).getDifficultyName() + ": " + Utils.formatDuration((int)this.elapsedTime));
         }

         if(time > this.nextHintMark) {
            this.nextHintMark = 60.0D + time;
            this.setPointsText(((SudokuGame)this.context).getTimeBonus(time));
         }
      } else if(time > this.winTime) {
         this.finishGame(true, App.getStringById(R.string.game_you_win));
      }

   }

   @Override
   protected void onDragMove(float x, float y) {
      if(this.screen == null && y > this.topBarHeight) {
         SudokuLevelMarker[] buttons = this.numberButtons;
         int count = buttons.length;

         for(int index = 0; index < count; ++index) {
            // Only y is made board-relative before it is passed to the buttons.
            buttons[index].updateEyes(x, y - this.boardTop);
         }
      }

   }

   @Override
   public boolean handleTap(float x, float y) {
      // Taps are ignored while an overlay is open, after a win, or outside the board rectangle;
      // the method still returns true.
      if(!super.handleTap(x, y) && this.screen == null && !this.won && x > this.boardLeft && x < this.boardRight && y > this.boardTop && y < this.boardBottom) {
         // The upper part holds the grid; anything lower, down to the screen bottom, is the number
         // pad.
         if(y < this.boardTop + this.numberPadHeight) {
            if(this.selectedNumber != null) {
               // Example: boardLeft 20, cellSpacingX 50 and x 145 give column 2.
               int column = (int)((x - this.boardLeft) / this.cellSpacingX);
               int row = (int)((y - this.boardTop) / this.cellSpacingY);
               SudokuCell cell = this.cells[column + row * this.columns];
               if(!cell.locked) {
                  int number = this.selectedNumber.level;
                  if(cell.hasCandidate(number)) {
                     // Removing the cell's only value: it stops counting as filled, and its
                     // conflicts and hints are cleared while it still shows that value.
                     if(cell.singleCandidate) {
                        ++this.remainingCells;
                        if(cell.conflict) {
                           this.unmarkConflicts(cell, number);
                        }

                        if(cell.hinted) {
                           this.clearHighlightedValue(number);
                        }
                     }

                     cell.removeCandidate(number);
                     // If one number is left, it now acts as the cell's value and is checked
                     // against its peers.
                     if(cell.singleCandidate) {
                        int value = cell.firstCandidate();
                        this.markConflicts(cell, value);
                        if(!cell.conflict) {
                           this.completeBlock(value);
                        }
                     }

                     // completeBlock can only add hints; clearing happens through
                     // clearHighlightedValue above.
                     this.completeBlock(number);
                  } else {
                     // Adding to a single-value cell turns it into notes, so the conflicts and
                     // hints of its value are undone first.
                     if(cell.singleCandidate) {
                        int value = cell.firstCandidate();
                        if(cell.conflict) {
                           this.unmarkConflicts(cell, value);
                        }

                        if(cell.hinted) {
                           this.clearHighlightedValue(value);
                        }
                     }

                     cell.addCandidate(number, true);
                     // Only a cell that was empty becomes single here and counts as newly filled.
                     if(cell.singleCandidate) {
                        --this.remainingCells;
                        this.markConflicts(cell, number);
                        if(!cell.conflict) {
                           this.completeBlock(number);
                        }
                     }
                  }

                  if(this.remainingCells == 0) {
                     this.sendInitialData();
                  }

                  this.app.musicPlayer.play(SoundIds.CLICK);
               }
            }
         } else {
            // The pad uses the same column spacing as the grid, so the tap's column picks the
            // button.
            SudokuLevelMarker button = this.numberButtons[(int)((x - this.boardLeft) / this.cellSpacingX)];
            if(this.selectedNumber != null) {
               // Highlights from the previous number are cleared; tapping the selected button
               // again deselects it.
               for(SudokuCell cell : this.cells) {
                  if(cell.selected) {
                     cell.selected = false;
                  }
               }

               if(this.selectedNumber == button) {
                  this.selectedNumber = null;
               } else {
                  this.selectedNumber = button;
               }
            } else {
               this.selectedNumber = button;
            }

            if(this.selectedNumber == button) {
               SudokuCell[] cells = this.cells;
               int count = cells.length;

               for(int index = 0; index < count; ++index) {
                  SudokuCell cell = cells[index];
                  // Highlights every cell whose lone value is the chosen number, then points the
                  // arrow at the button.
                  if(cell.singleCandidate && cell.hasCandidate(button.level)) {
                     cell.selected = true;
                  }
               }

               this.arrowSprite.setCenterX(button.getCenterX());
            } else {
               this.arrowSprite.x = -this.screenWidth;
            }

            this.app.musicPlayer.play(SoundIds.CLICK);
         }
      }

      return true;
   }

   @Override
   protected int getNumUiCoins() {
      return 0;
   }

   @Override
   protected String getUiCoinBitmap() {
      return "coin/coin_sm.png";
   }

   @Override
   protected void resetGame() {
      super.resetGame();
      this.scoreLabel.text = ((SudokuGame)this.context).getDifficultyName();
      this.setPointsText(((SudokuGame)this.context).getTimeBonus(0.0D));
      boolean generated = false;

      // Generation may overflow the stack; retry until a puzzle is built.
      do {
         try {
            this.generator.clear();
            this.generator.generate(((SudokuGame)this.context).getDifficultyFactor());
            // The new puzzle's empty cells are the cells left to fill.
            this.remainingCells = this.generator.countEmpty();
            SudokuBoard solved = this.generator.copy();
            // The filled copy becomes the solution that sendInitialData checks against.
            solved.fillObvious();
            this.solution = new EncodedCounter[81];

            for(int index = 0; index < 81; ++index) {
               this.solution[index] = new EncodedCounter(solved.cells[index]);
            }

            generated = true;
         } catch (StackOverflowError error) {
         }
      } while(!generated);

      // Given values become locked cells holding one unselected number; the other cells start
      // empty.
      for(int index = 0; index < 81; ++index) {
         SudokuCell cell = this.cells[index];
         int value = this.generator.cells[index];
         cell.reset(value != 0);
         if(value != 0) {
            cell.addCandidate(value, false);
         }
      }

      SudokuLevelMarker[] buttons = this.numberButtons;
      int count = buttons.length;

      for(int index = 0; index < count; ++index) {
         buttons[index].reset();
      }

      this.selectedNumber = null;
      this.arrowSprite.x = -this.screenWidth;
      // The first timer refresh comes at 1 and the first bonus refresh at 60, matching the
      // intervals in tick.
      this.nextTimeMark = 1.0D;
      this.nextHintMark = 60.0D;
      this.won = false;
   }
}
