/*
 * Passed to the tiles' CoinAnimation; when run, it calls setFrame with each tile's own current
 * frame on every tile in view.tiles.
 */
package br.com.garbetia.baixarpouinfinito.game.pouwords;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class TileRedrawListener implements Action {
   private final PouWordsView view;

   TileRedrawListener(PouWordsView view_) {
      view = view_;
   }

   @Override
   public void run() {
      for (LetterTile tile : view.tiles) {
         tile.setFrame(tile.frame);
      }
   }
}
