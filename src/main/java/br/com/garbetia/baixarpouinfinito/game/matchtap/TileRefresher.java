/*
 * An Action handed to MatchTapView's CoinAnimation; it re-applies every grid tile's current frame
 * by walking the view's tile array.
 */
package br.com.garbetia.baixarpouinfinito.game.matchtap;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class TileRefresher implements Action {
    final MatchTapView view;

    TileRefresher(MatchTapView view) {
        this.view = view;
    }

    @Override
    public void run() {
        for (int i = 0; i< view.tileCount; i++) {
            PlayerSprite tile = view.tiles[i];
            tile.setFrame(tile.frame);
        }
    }
}
