/*
 * Handles a removed-from-game message: it shows a notice, closes the sender's source, replaces the
 * game screen with one built by the settings, blocks resuming and stops the sound player.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class RemovedFromGameHandler implements ResponseListener {
    RemovedFromGameHandler(GameView gameView, AppView appView) {
      this.gameView = gameView;
      this.appView = appView;
    }

    final GameView gameView;
    final AppView appView;

    @Override
    public void onResponse(PageItem player, JSONObject message) {
        gameView.app.showTitledDialog("", gameView.app.getString(R.string.removed_from_game));
        // The notice is a fixed text that names no player.
        player.source.close();
        gameView.setScreen(gameView.settings.createScreen(gameView.app, gameView.state, appView, gameView.context, null));
        gameView.canResume = false;
        gameView.app.soundPlayer.stop();
    }
}
