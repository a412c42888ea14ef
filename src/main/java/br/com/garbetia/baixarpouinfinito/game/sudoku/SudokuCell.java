/*
 * Holds one Sudoku grid cell's pencilled numbers as nine optional labels, and draws them around
 * the cell position. reset must run before any other call, because it creates the label array and
 * sets the paint. After that, the owning view calls addCandidate and removeCandidate on taps, and
 * setConflict or setHinted as the board changes. A cell with exactly one number shows it large and
 * counts as singleCandidate, while two or more are drawn small in a 3x3 layout. The paint colours
 * only the selection rectangle, and updatePaint recomputes it when the lone value, conflict or
 * hint state changes.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

public class SudokuCell {
   public boolean locked;
   public boolean singleCandidate;
   public boolean selected;
   public boolean conflict;
   public boolean hinted;
   /**
    * Number of matching peers counted by the view's conflict scans; a peer sharing both a row or
    * column and a block is counted twice.
    */
   public int conflictCount;
   /**
    * Slot number-1 holds the label for that number, or null when the number is not pencilled in;
    * created by reset.
    */
   private TextLabel[] candidates;
   private float posX;
   private float posY;
   /**
    * False when no number is present, which makes draw do nothing.
    */
   private boolean hasCandidates;
   private float cellWidth;
   private float cellHeight;
   /**
    * Selection rectangle centred on the cell origin; the view passes one shared instance to all
    * cells.
    */
   private RectF bounds;
   private Paint paint;
   /**
    * Supplies the frameIds that updatePaint uses for hint colours.
    */
   private CoinAnimation board;
   public int row;
   public int column;

   public SudokuCell(CoinAnimation board, int row, int column, float cellWidth, float cellHeight, RectF bounds) {
      this.board = board;
      this.row = row;
      this.column = column;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
      this.bounds = bounds;
      this.paint = new Paint();
   }

   // Several candidates sit small in a 3x3 pattern by value; a lone one is drawn large.
   private void layoutCandidate(TextLabel label, int number, boolean small) {
      int size;
      if(small) {
         size = 14;
      } else {
         size = 38;
      }

      label.setTextSize(size);
      if(small) {
         float offsetX;
         switch (number){
            case 1:
            case 4:
            case 7:
               offsetX = cellWidth * -0.3F;
               break;
            case 2:
            case 5:
            case 8:
               offsetX = 0.0F;
               break;
            default:
               offsetX = cellWidth * 0.3F;
               break;
         }
         float offsetY;
         if(number < 4) {
            offsetY = cellHeight * -0.3F;
         }else if (number < 7){
            offsetY = 0.0F;
         }else{
            offsetY = cellHeight * 0.3F;
         }

         // Small layout example: number 6 takes the default column branch and the middle row band,
         // so it sits at (0.3 × cellWidth, 0), nudged down by 5 × App.scaleX like every small
         // number.
         label.setPosition(offsetX, offsetY + 5.0F * App.scaleX);
      } else {
         // A lone number is centred horizontally and dropped 15 × App.scaleX.
         label.setPosition(0.0F, 15.0F * App.scaleX);
      }

   }

   public void setPosition(float x, float y) {
      // Truncates toward zero so the labels are drawn at whole-pixel offsets.
      this.posX = (float)((int)x);
      this.posY = (float)((int)y);
   }

   public void removeCandidate(int number) {
      // Precondition: number is 1 to 9 and reset has run; removing an absent number just leaves
      // the slot null.
      this.candidates[number - 1] = null;
      int count = this.candidateCount();
      // When two numbers become one, the survivor switches to the large layout and becomes the
      // colour source for the paint.
      if(count == 1) {
         int remaining = this.firstCandidate();
         this.layoutCandidate(this.candidates[remaining - 1], remaining, false);
         this.updatePaint(remaining);
      }

      // Removal always clears the selection highlight.
      this.selected = false;
      this.hasCandidates = count > 0;
      boolean single;
      if(count == 1) {
         single = true;
      } else {
         single = false;
      }

      this.singleCandidate = single;
   }

   public void addCandidate(int number, boolean select) {
      // The count is taken before the new label is stored, so it tells whether the cell already
      // had numbers.
      int count = this.candidateCount();
      boolean hadCandidates;
      if(count != 0) {
         hadCandidates = true;
      } else {
         hadCandidates = false;
      }

      // Going from one number to two shrinks the existing large label into its small slot.
      if(count == 1) {
         int existing = this.firstCandidate();
         this.layoutCandidate(this.candidates[existing - 1], existing, true);
      }

      float strokeWidth;
      // Locked cells get a heavier outline than player entries.
      if(this.locked) {
         strokeWidth = 8.0F;
      } else {
         strokeWidth = 3.0F;
      }

      TextLabel label = new TextLabel(number + "", 36.0F, -1, strokeWidth, -16777216, App.getTypeface());
      label.setAlign(Paint.Align.CENTER);
      this.layoutCandidate(label, number, hadCandidates);
      this.candidates[number - 1] = label;
      // The first number in an empty cell makes it a single value; any later one leaves it
      // multi-valued.
      if(!hadCandidates) {
         this.singleCandidate = true;
         this.hasCandidates = true;
      } else {
         this.singleCandidate = false;
      }

      if(this.singleCandidate) {
         this.updatePaint(number);
      }

      boolean newSelected;
      // Only a first entry can be highlighted; the view's puzzle setup passes select as false.
      if(select && !hadCandidates) {
         newSelected = true;
      } else {
         newSelected = false;
      }

      this.selected = newSelected;
   }

   public void draw(Canvas canvas) {
      if(this.hasCandidates) {
         canvas.save();
         // Labels are positioned relative to the cell, so they are drawn after the translate.
         canvas.translate(this.posX, this.posY);
         if(this.selected) {
            canvas.drawRect(this.bounds, this.paint);
         }

         for(int index = 0; index < 9; ++index) {
            if(this.candidates[index] != null) {
               this.candidates[index].draw(canvas);
            }
         }

         canvas.restore();
      }

   }

   public void reset(boolean locked) {
      this.locked = locked;
      this.hinted = false;
      this.conflict = false;
      this.selected = false;
      this.singleCandidate = false;
      this.hasCandidates = false;
      this.conflictCount = 0;
      // A fresh array drops all labels; updatePaint(0) then picks the colour from the cleared
      // flags.
      this.candidates = new TextLabel[9];
      this.updatePaint(0);
   }

   /**
    * True only with exactly one number; an empty cell returns false.
    */
   public boolean isSolved() {
      boolean found = false;

      for(int index = 0; index < 9; ++index) {
         if(this.candidates[index] != null) {
            if(found) {
               return false;
            }

            found = true;
         }
      }

      return found;
   }

   public int candidateCount() {
      int count = 0;

      for(int index = 0; index < 9; ++index) {
         if(this.candidates[index] != null) {
            ++count;
         }
      }

      return count;
   }

   public void setConflict(boolean conflict) {
      this.conflict = conflict;
      // Only single-value cells have their paint refreshed here; with number 0 updatePaint falls
      // back to the lone value when hinted.
      if(this.singleCandidate) {
         this.updatePaint(0);
      }

   }

   public boolean hasCandidate(int number) {
      return this.candidates[number - 1] != null;
   }

   /**
    * Returns the lowest number present, or 0 for an empty cell.
    */
   public int firstCandidate() {
      for(int index = 0; index < 9; ++index) {
         if(this.candidates[index] != null) {
            return index + 1;
         }
      }

      return 0;
   }

   public void setHinted(boolean hinted) {
      this.hinted = hinted;
      if(this.singleCandidate) {
         this.updatePaint(0);
      }

   }

   public void updatePaint(int number) {
      int colorIndex = number;
      // Conflict wins over hint, and with neither the fixed neutral colour is used, so frameIds is
      // read only on the hinted path.
      if(number == 0) {
         if(!this.conflict) {
            if(this.hinted) {
               colorIndex = this.firstCandidate();
            }
         }
      }

      // Example: a hinted, non-conflicting cell holding 4 is coloured from frameIds[3].
      this.paint.setColor(this.conflict?-65536:(this.hinted?-16777216 + this.board.frameIds[colorIndex - 1]:-5592406));
   }
}
