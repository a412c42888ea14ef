package br.com.garbetia.baixarpouinfinito.game.pouwords;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * Each solved word raises the level, the level sets the grid size from 5x5 up to 8x8, and an
 * emptying time bar ends the game.
 */
public class PouWordsView extends GameView {

   // Word search game: find the shown word by dragging across adjacent tiles

   private Paint backgroundPaint7;

   private float hudHeight; // height of heads up display
   private float gridTop; // Y coordinate of top of grid
   private float gridBottom; // Y coordinate of bottom of grid

   // The grid of tiles
   LetterTile[] tiles;
   private CoinAnimation tileLayout;
   // Size and position of the tile grid
   private float tileSize, tileStepY, gridLeft, gridRight;
   private float gridTopHit, gridFullWidth, gridFullHeight;
   private float gridScale; // Amount to scale down grid if needed to fit screen
   private float scaledTileWidth, scaledTileHeight; // tile sizes used for hit testing
   private float scaledGridWidth, scaledGridHeight;

   private TextLabel[] letterLabels;
   private float letterSpacing;

   private float timeBarTop, timeBarBottom, timeBarWidth; // time left bar

   private String wordLabel; // localized 'word' text

   // Grid layout
   private int gridRows;
   private int gridCols;
   private int gridSize;
   private int tileCount;

   private ArrayList<String> wordList; // list of all possible words
   private int wordLength;
   private String[] targetLetters;
   private int normalColor, selectedColor; // frames for tile states
   private boolean wordSolved; // prevent changing tiles before new puzzle

   private EncodedCounter scoreCounter3;

   // time left
   private boolean showTimer;
   private boolean timerRunning;
   private Paint greenPaint, redPaint;
   private float timeTarget, timeBonus, timeStep;
   private TextLabel timeLabel; // label for the time left bar
   private boolean newWordPending;
   private LetterTile lastSelectedTile;
   private ArrayList<LetterTile> selectedTiles;

   public PouWordsView(App app_, GameState gameState_, br.com.garbetia.baixarpouinfinito.game2.GameState state_) {
      super(app_, gameState_, state_);

      backgroundPaint7 = new Paint();
      backgroundPaint7.setColor(0xff222222);

      wordLabel = App.getStringById(R.string.word);
      // One word per line. A word must have at most 10 letters, the number of letterLabels, or
      // label setup and letter checks index past them.
      wordList = Utils.readRawLines(app_, R.raw.words);

      hudHeight = 70 * scale;
      letterLabels = new TextLabel[10];
      for (int c = 0; c < 10; c++) {
         TextLabel letterLabel = new TextLabel("", 36, 0xffffffff, 0, 0, app_.typeface);
         letterLabel.setAlign(Paint.Align.CENTER);
         letterLabels[c] = letterLabel;
      }
      letterSpacing = 40 * scale;

      gridRows = 5;
      gridCols = 5;
      // gridSize is still 0, so this builds the 5x5 tiles. relayout is not called from the
      // constructor.
      resetGrid(false); // always 5x5 initially

      greenPaint = new Paint();
      greenPaint.setColor(0xff00ff00);
      redPaint = new Paint();
      redPaint.setColor(0xff444444);

      timeLabel = new TextLabel(App.getStringById(R.string.time), 30, 0xffffffff, 6,
              0xff000000, app_.typeface);

      scoreCounter3 = new EncodedCounter();

      selectedTiles = new ArrayList<LetterTile>(2);
   }

   // Pick a random free neighbor of the given tile, or null
   private LetterTile pickNeighbor(LetterTile tile_) {
      LetterTile tile = null;
      if (Math.random() < 0.5) {
         if (tile_.gridX > 0) {
            tile = tiles[(tile_.gridX - 1) * gridCols + tile_.gridY];
            if (tile.onPath) {
               // Cannot use this tile
               tile = null;
            }
         }
      }
      if (tile == null) {
         if (Math.random() < 0.5 && tile_.gridX < gridRows - 1) {
            tile = tiles[(tile_.gridX + 1) * gridCols + tile_.gridY];
            if (tile.onPath) {
               tile = null;
            }
         }
      }
      if (tile == null) {
         if (Math.random() < 0.5 && tile_.gridY > 0) {
            tile = tiles[(tile_.gridX * gridCols) + tile_.gridY - 1];
            if (tile.onPath) {
               tile = null;
            }
         }
      }
      if (tile == null) {
         if (Math.random() < 0.5 && tile_.gridY < gridCols - 1) {
            tile = tiles[(tile_.gridX * gridCols) + tile_.gridY + 1];
            if (tile.onPath) {
               tile = null;
            }
         }
      }
      return tile;
   }

   // Build a new grid of tiles
   // If the row count changed, recreate the graphics objects
   private void resetGrid(boolean relayout_) {
      // gridSize remembers the row count the tiles were last built for, and tiles are rebuilt only
      // when it changes. Columns are assumed equal to rows, since tick always sets both together.
      if (gridSize != gridRows) {
         // New size grid
         gridSize = gridRows;
         // Integer division: 5 columns give 96, 6 give 80, 7 give 68 (not 68.57), 8 give 60, then
         // times scale.
         tileSize = (480 / gridCols) * scale;
         tileStepY = tileSize * 0.90f;
         gridFullWidth = tileSize * gridCols;
         // Rows are stepped at 90% of the tile size, plus the HUD band that holds the target word.
         gridFullHeight = tileStepY * gridRows + hudHeight;

         tileLayout = new CoinAnimation(app, state, 8, tileSize, false, false,
                 false, false, new TileRedrawListener(this));

         tileCount = gridRows * gridCols;
         tiles = new LetterTile[tileCount];
         int row = 0, col = 0;
         for (int c = 0; c < tileCount; c++) {
            LetterTile tile = new LetterTile(tileLayout, row, col);
            tiles[c] = tile;
            col++;
            if (col == gridCols) {
               row++;
               col = 0;
            }
         }

         // Hit-test sizes depend on tileSize, so layout must be redone for a new size.
         if (relayout_) {
            relayout();
         }
      }
   }

   // Check if tiles are next to each other horizontally or vertically
   private boolean areAdjacent(LetterTile tile1_, LetterTile tile2_) {
      int rowGap = Math.abs(tile1_.gridX - tile2_.gridX);
      int colGap = Math.abs(tile1_.gridY - tile2_.gridY);
      if (rowGap == 1 && colGap == 0) {
         return true;
      }
      if (rowGap == 0 && colGap == 1) {
         return true;
      }
      return false;
   }

   // Position the tiles in the grid
   private void sendInitialData() {
      float posX, posY;
      posY = hudHeight + (tileStepY * 1 / 2);
      int rp_, p_;
      for (int row = 0; row < gridRows; row++) {
         posX = tileSize * 1 / 2;
         rp_ = row * gridCols;
         for (int col = 0; col < gridCols; col++) {
            // Position a tile
            p_ = rp_ + col;
            LetterTile tile = tiles[p_];

            tile.setPosition(posX, posY);
            posX += tileSize;
         }
         posY += tileStepY;
      }
   }

   @Override
   protected void relayout() {
      super.relayout();

      // The grid sits at the bottom of the screen, scaled down if it doesn't fit
      gridBottom = screenHeight;
      gridTop = gridBottom - gridFullHeight;
      if (gridTop < topBarHeight) {
         // Too tall, need to shrink it proportionally
         gridScale = (gridBottom - topBarHeight) / (gridBottom - gridTop);
         gridTop = topBarHeight;
      } else {
         gridScale = 1.0f;
      }
      scaledTileWidth = tileSize * gridScale;
      scaledTileHeight = tileStepY * gridScale;
      scaledGridWidth = gridFullWidth * gridScale;
      scaledGridHeight = gridFullHeight * gridScale;
      gridLeft = centerX - (scaledGridWidth / 2);
      gridRight = screenWidth - gridLeft;
      // Hit tests start below the scaled HUD, where row 0 begins.
      gridTopHit = gridTop + (hudHeight * gridScale);

      // Adjust letter labels
      float labelY = hudHeight - 20 * scale;
      for (TextLabel letterLabel : letterLabels) {
         letterLabel.y = labelY;
      }

      // Shade time bar from top of screen to gridTop
      timeBarBottom = gridTop;
      float maxHeight = 5 * scale;
      // The bar is at least 5 scaled pixels tall and reaches up to topBarHeight when there is
      // room.
      timeBarTop = Math.min(topBarHeight, timeBarBottom - maxHeight);

      // The label is shown only when the bar is taller than 40 scaled pixels.
      showTimer = (timeBarBottom - timeBarTop > (40 * scale)) ? true : false;
      if (showTimer) {
         // Position time label
         float y = (timeBarBottom - timeBarTop) / 2 + (10 * scale);
         // Put the timer label fairly close to the bar
         timeLabel.setPosition(15 * scale, timeBarTop + Math.min(y, (40 * scale)));
      }

      sendInitialData();
   }

   @Override
   public void drawScene(Canvas canvas_, float panelOffset_) {
      // Background
      canvas_.drawRect(0, 0, screenWidth, screenHeight, backgroundPaint7);

      // While an overlay screen is shown, the bar, word and grid are not drawn.
      if (screen == null) {
         // Shade bar counting down
         canvas_.drawRect(0, timeBarTop, timeBarWidth, timeBarBottom, greenPaint);
         canvas_.drawRect(timeBarWidth, timeBarTop, screenWidth, timeBarBottom,
                 redPaint);
         if (showTimer) {
            timeLabel.draw(canvas_);
         }

         canvas_.save();
         canvas_.translate(gridLeft, gridTop);

         // Scaling after the translate keeps the grid's top-left corner at (gridLeft, gridTop),
         // matching the hit test in onDragMove.
         if (gridScale != 1.0f) {
            canvas_.scale(gridScale, gridScale);
         }

         // Target word at top
         for (int c = 0; c < wordLength; c++) {
            TextLabel label = letterLabels[c];
            label.draw(canvas_);
         }

         // Grid of tiles
         for (LetterTile tile : tiles) {
            tile.render(canvas_);
         }

         canvas_.restore();
      }
      super.drawScene(canvas_, panelOffset_);
   }

   @Override
   public void handleSensor(SensorEvent event_) {
      // Ignore tilt
   }

   @Override
   public void tick(double et_) {
      // Set up a new word when one is pending, then advance tiles and timer
      if (newWordPending) {
         // resetGame leaves the level at 0, so the first word is level 1.
         newWordPending = false;
         scoreCounter3.increment();
         int level = scoreCounter3.getValue();
         scoreLabel.setText(wordLabel + " " + level);
         // Levels 1 to 20 use 5x5, 21 to 40 use 6x6, 41 to 60 use 7x7, and later levels use 8x8.
         if (level <= 20) {
            gridCols = 5;
            gridRows = 5;
         } else if (level <= 40) {
            gridCols = 6;
            gridRows = 6;
         } else if (level <= 60) {
            gridCols = 7;
            gridRows = 7;
         } else {
            gridCols = 8;
            gridRows = 8;
         }
         resetGrid(true);
         // resetGrid only lays out the grid when the size changed, so tile positions are set here
         // every word.
         sendInitialData();
         for (int c = 0; c < tileCount; c++) {
            LetterTile tile = tiles[c];
            tile.reset();
         }

         // Pick a new word from the long list
         String word = wordList.get((int) (Math.random() * wordList.size()));
         // The lookahead splits between every character, so "CAT" gives C, A, T with no leading
         // empty string.
         targetLetters = word.split("(?!^)");
         wordLength = targetLetters.length;

         // Labels for the secret word
         float labelX = centerX - (wordLength * letterSpacing / 2)
                 + (letterSpacing / 2);
         for (int c = 0; c < 10; c++) {
            TextLabel label = letterLabels[c];
            if (c < wordLength) {
               label.setText(targetLetters[c]);
               label.x = labelX;
               labelX += letterSpacing;
            } else {
               label.x = -screenWidth;
            }
         }

         // Lay the word out row by row in a snake pattern
         int c = 0;
         LetterTile path[] = new LetterTile[wordLength];
         for (int row = 0; row < gridRows; row++) {
            int rp_ = row * gridCols;
            if (row % 2 == 0) {
               // Left to right on even rows
               for (int col = 0; col < gridCols; col++) {
                  if (c < wordLength) {
                     LetterTile tile = tiles[rp_ + col];
                     tile.onPath = true;
                     path[c] = tile;
                     c++;
                  } else {
                     LetterTile tile = tiles[rp_ + col];
                     tile.onPath = false;
                  }
               }
            } else {
               // Right to left on odd rows
               for (int col = gridCols - 1; col >= 0; col--) {
                  if (c < wordLength) {
                     LetterTile tile = tiles[rp_ + col];
                     tile.onPath = true;
                     path[c] = tile;
                     c++;
                  } else {
                     LetterTile tile = tiles[rp_ + col];
                     tile.onPath = false;
                  }
               }
            }
         }

         // Twist the path a bit - add, remove from the two ends
         for (c = 0; c < 100; c++) {
            if (Math.random() < 0.5) {
               // Add on left end
               LetterTile tile = pickNeighbor(path[0]);
               if (tile != null) {
                  // Make a space for this tile at the first position
                  path[wordLength - 1].onPath = false; // vacant
                  for (int d = wordLength - 1; d > 0; d--) {
                     path[d] = path[d - 1];
                  }
                  path[0] = tile;
                  tile.onPath = true; // occupied
               }
            } else {
               // Add at right end
               LetterTile tile = pickNeighbor(path[wordLength - 1]);
               if (tile != null) {
                  // Make a space for this tile at the last position
                  path[0].onPath = false; // vacant
                  for (int d = 0; d < wordLength - 1; d++) {
                     path[d] = path[d + 1];
                  }
                  path[wordLength - 1] = tile;
                  tile.onPath = true; // occupied
               }
            }
         }

         // Put the word's letters along the path
         for (c = 0; c < wordLength; c++) {
            LetterTile tile = path[c];
            tile.letter = targetLetters[c];
         }

         // Fill the remaining tiles with random letters
         char letter = 'A';
         // Filler letters can spell the word elsewhere too. Selection checks only letters, not
         // onPath, so such a copy also solves it.
         for (LetterTile tile : tiles) {
            if (!tile.onPath) {
               letter = (char) (65 + (int) (Math.random() * 26));
               tile.letter = String.valueOf(letter); // random capital letter A-Z
            }
         }
         for (LetterTile tile : tiles) {
            tile.refreshLabel();
         }

         // Randomly pick normal and selected frames from those available
         int numFrames = tileLayout.frameCounter.getValue();
         int oldNormalColor = normalColor;
         do {
            normalColor = (int) (Math.random() * numFrames);
         } while (normalColor == oldNormalColor);
         do {
            selectedColor = (int) (Math.random() * numFrames);
         } while (normalColor == selectedColor);
         for (LetterTile tile : tiles) {
            tile.setFrame(normalColor);
         }

         lastSelectedTile = null;

         // Calculate time step to consume bar based on grid size
         switch (gridRows) {
         case 5:
            timeStep = 0.05f * scale;
            break;
         case 6:
            timeStep = 0.05f * scale;
            break;
         case 7:
            timeStep = 0.04f * scale;
            break;
         default:
            timeStep = 0.04f * scale;
            break;
         }
         // Example at scale 1 with 6 rows and 5 letters: timeBonus = 0.05 * 5 * 5 = 1.25, and a
         // solve adds 6 * 1.25 = 7.5 pixels.
         timeBonus = timeStep * 5 * wordLength;
      }

      // Drive tile blinking
      for (LetterTile tile : tiles) {
         tile.updateBlink(et_);
      }

      // Drive count down
      if (timerRunning) {
         // Consume the time left
         timeTarget -= timeStep;

         timeBarWidth += (timeTarget - timeBarWidth) / 5;
         // Color transition
         // At end of bar, get redder. At start of bar get more green.
         float ratio = timeBarWidth / screenWidth;
         // Example: ratio 0.75 gives red 127, green 255. Ratio 0.25 gives red 255, green 127. Both
         // are 255 at 0.5.
         int red = ratio < 0.5 ? 255 : (int) (255 * (1 - (2 * (ratio - 0.5))));
         int green = ratio > 0.5 ? 255 : (int) (255 * (2 * ratio));
         greenPaint.setColor(Color.rgb(red, green, 0));

         // The game ends when the eased width reaches zero, which happens after the target has
         // gone below zero.
         if (timeBarWidth <= 0) {
            // Game over
            finishGame(false, app.getResources().getString(R.string.game_time_up));
         }
      }
   }

   @Override
   public void onDragMove(float x_, float y_) {
      // A tile has been touched or is being dragged
      if (screen != null) {
         // Ignore touches while an overlay screen is shown
         return;
      }

      // Tiles get Y relative to gridTop.
      float gridY = y_ - gridTop; // Y relative to the top of the grid

      // Pass the touch position to every tile
      for (int c = 0; c < tileCount; c++) {
         LetterTile tile = tiles[c];
         tile.updateEyes(x_, gridY);
      }

      // While wordSolved is set, drags only move the eyes until the finger lifts.
      if (!wordSolved && x_ > gridLeft && x_ < gridRight && y_ > gridTopHit
              && y_ < gridBottom) {
         // Touch is inside the tile area of the grid
         int col = (int) ((x_ - gridLeft) / scaledTileWidth);
         int row = (int) ((y_ - gridTopHit) / scaledTileHeight);
         // Tiles are stored row by row, so the index is col + row * gridCols.
         int key = col + (row * gridCols);
         LetterTile tile = tiles[key];

         // A null lastSelectedTile marks the first touch of a drag, since cancelDrag clears it.
         // The first tile always starts a fresh selection, adjacent or not.
         if (lastSelectedTile == null) {
            // Start with a new word, clear the old one
            selectedTiles.clear();
         }

         // Examine the just-touched tile
         if (lastSelectedTile == null || (!tile.selected3 && areAdjacent(tile, lastSelectedTile))) {
            // Extend the selection with this tile
            tile.selected3 = true;
            tile.setFrame(selectedColor);
            selectedTiles.add(tile);

            int wordSize = selectedTiles.size();
            lastSelectedTile = tile;

            // Only positions within the word are compared. Tiles selected past wordLength stay
            // selected but never match.
            if (wordSize <= wordLength) {
               // Play a rising tone when the letter matches its position
               if (tile.letter.equals(targetLetters[wordSize - 1])) {
                  // Progress toward match completion
                  float pitch = 1.0f + ((float) wordSize / (float) wordLength);
                  app.musicPlayer.play(SoundIds.LETTER, pitch);
               }
            }

            // Light letter labels green that are part of the prefix that is
            // correct
            int c = 0;
            // The scan stops at the first mismatch, and c then marks where the white reset below
            // starts.
            int compareSize = Math.min(wordSize, wordLength);
            for (c = 0; c < compareSize; c++) {
               LetterTile t = selectedTiles.get(c);
               if (t.letter.equals(targetLetters[c])) {
                  letterLabels[c].setColor(0xff00ff00);
                  // This is reached only when every letter up to the last has matched, since the
                  // loop breaks on the first mismatch.
                  if (c == wordLength - 1) {
                     // Last tile of word, give points...
                     scoreCounter.add(1);
                     addPoints(2);
                     app.musicPlayer.play(SoundIds.COIN);
                     spawnCoin(tile.x, gridTop + tile.y);
                     // Time is capped at a full bar.
                     timeTarget += gridRows * timeBonus;
                     if (timeTarget > screenWidth) {
                        timeTarget = screenWidth;
                     }
                     newWordPending = true; // don't flush the word until the
                     // player lets go
                     wordSolved = true;
                     app.musicPlayer.play(SoundIds.WORD_COMPLETE);
                     // Labels go back to white so the next word starts unhighlighted.
                     for (int label = 0; label < wordLength; label++) {
                        letterLabels[label].setColor(0xffffffff);
                     }
                  }
               } else { // First incorrect letter, stop
                  break;
               }
            }

            // Reset remaining labels
            for (; c < wordLength; c++) {
               letterLabels[c].setColor(0xffffffff);
            }
         } else if (tile.selected3 && tile != lastSelectedTile) {
            // If the user has gone back to a tile, reset subsequent ones
            int prevIndex = selectedTiles.indexOf(tile);
            for (int c = selectedTiles.size() - 1; c > prevIndex; c--) {
               LetterTile t = selectedTiles.get(c);
               t.selected3 = false;
               t.setFrame(normalColor);
               selectedTiles.remove(c);
            }
            lastSelectedTile = tile;
         } // tile == lastSelectedTile (ignore this one)

         // The countdown starts on the first touch inside the grid. In this code only
         // resetGame clears timerRunning again.
         if (!timerRunning) {
            timerRunning = true; // start timer
         }
      }
   }

   @Override
   protected boolean cancelDrag(float x_, float y_) {
      // The current finger drag is done, the user let go of the tile grid
      if (super.cancelDrag(x_, y_)) {
         return true;
      }

      if (screen != null) {
         // Ignore touches while an overlay screen is shown
         return true;
      }

      // An unsolved selection is cleared when the finger lifts. A solved word's tiles are left
      // alone here, and tick resets them when it builds the next word.
      if (!wordSolved) {
         for (LetterTile tile : tiles) {
            tile.selected3 = false;
            tile.setFrame(normalColor);
         }
         for (int c = 0; c < wordLength; c++) {
            letterLabels[c].setColor(0xffffffff);
         }
      }

      if (wordSolved) {
         // Allow selecting again
         wordSolved = false;
      }
      // The next touch starts a new selection.
      lastSelectedTile = null;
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

      // Reset timer
      timerRunning = false;
      // A new game starts with a full bar: width and target both equal screenWidth.
      timeBarWidth = timeTarget = screenWidth;
      greenPaint.setColor(0xff00ff00);

      gridCols = 0; // reset grid
      gridRows = 0;
      // The level starts at 0 and becomes 1 when the first word is built.
      scoreCounter3.setValue(0);
      newWordPending = true;
      wordSolved = false;
   }
}
