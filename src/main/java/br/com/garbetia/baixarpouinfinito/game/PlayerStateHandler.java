/*
 * Handles a player-state message: when the flag is set, the game ends much as it does when a
 * player leaves; otherwise the change of the named player is passed to the game view.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.ResponseListener;

import org.json.JSONObject;

class PlayerStateHandler implements ResponseListener {
    PlayerStateHandler(GameView gameView, AppView appView) {
      this.gameView = gameView;
      this.appView = appView;
    }

    final GameView gameView;
    final AppView appView;

    @Override
    public void onResponse(PageItem sender, JSONObject message) {
        // With no pI key, optInt gives 0, and an unknown id leaves player null.
        PageItem player = gameView.findPlayerById(message.optInt("pI"));
        if (message.optBoolean("f")) {
            // The notice needs a known player, but the teardown below runs even without one.
            if (player != null)
                gameView.app.showTitledDialog("", gameView.app.getString(R.string.player_left_game).replace("#", player.title));
            sender.source.close();
            gameView.setScreen(gameView.settings.createScreen(gameView.app, gameView.state, appView, gameView.context, null));
            gameView.canResume = false;
            gameView.app.soundPlayer.stop();
        } else if (player != null) {
            gameView.onPlayerChanged(player);
        }
    }
}
