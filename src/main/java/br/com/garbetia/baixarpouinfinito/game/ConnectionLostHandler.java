/*
 * When its page callback fires, it shows a connection-lost notice, replaces the game screen with
 * one built by the settings, blocks resuming and stops the sound player.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

class ConnectionLostHandler implements PageListener {
   ConnectionLostHandler(GameView gameView, AppView appView) {
       this.gameView = gameView;
       this.appView = appView;
   }
   
   final GameView gameView;
   final AppView appView;
   
   @Override
   public void onPageLoaded(PageItem item) {
       gameView.app.showTitledDialog("", gameView.app.getString(R.string.connection_lost));
       gameView.setScreen(gameView.settings.createScreen(gameView.app, gameView.state, appView, gameView.context, null));
       // Set after the screen swap, so the game cannot be resumed.
       gameView.canResume = false;
       gameView.app.soundPlayer.stop();
   }
}
