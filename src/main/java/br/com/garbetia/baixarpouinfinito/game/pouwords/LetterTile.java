package br.com.garbetia.baixarpouinfinito.game.pouwords;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;

// A grid tile showing one letter
public class LetterTile extends PlayerSprite {

   public boolean onPath; // tile is on the hidden word's path
   /**
    * Set while the tile is part of the current drag selection. reset() clears it.
    */
   public boolean selected3;
   public String letter;
   private TextLabel letterLabel;

   public LetterTile(CoinAnimation coinAnim_, int row_, int col_) {
      super(coinAnim_, row_, col_);

      letterLabel = new TextLabel("", 36, 0xffffffff, 8, 0xff000000, App.getTypeface());
      letterLabel.setAlign(Paint.Align.CENTER);
   }

   @Override
   public void reset() {
      // After the base reset only the selection flag is cleared. onPath and letter are set by the
      // caller afterwards.
      super.reset();
      selected3 = false;
   }

   @Override
   public void draw(Canvas canvas_) {
      super.draw(canvas_);

      letterLabel.draw(canvas_);
   }

   public void refreshLabel() {
      letterLabel.setText(letter);
      // Call this again after the letter changes. The label is drawn in tile coordinates and sits
      // 10 units above the tile center, scaled by App.scaleX.
      letterLabel.setPosition(pivotX, pivotY - (10 * App.scaleX));
   }
}
