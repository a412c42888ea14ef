/*
 * Handles a player-left message during a game: it shows a notice naming the player, closes that
 * player's source, replaces the game screen with one built by the settings, blocks resuming and
 * stops the sound player.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PlayerLeftHandler implements ResponseListener {
    PlayerLeftHandler(GameView gameView, AppView appView) {
      this.gameView = gameView;
      this.appView = appView;
    }

    final GameView gameView;
    final AppView appView;

    @Override
    public void onResponse(PageItem player, JSONObject message) {
        // The player's title replaces each # in the message text.
        gameView.app.showTitledDialog("", gameView.app.getString(R.string.player_left_game).replace("#", player.title));
        player.source.close();
        gameView.setScreen(gameView.settings.createScreen(gameView.app, gameView.state, appView, gameView.context, null));
        gameView.canResume = false;
        gameView.app.soundPlayer.stop();
    }
}
