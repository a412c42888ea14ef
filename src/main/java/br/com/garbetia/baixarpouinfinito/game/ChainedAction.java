/*
 * Action that loads the given coin animation's frames and then runs the next action, so the frames
 * are loaded before it runs.
 */
package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ChainedAction implements Action {
   ChainedAction(CoinAnimation assets, Action next) {
      this.firstAction = assets;
      this.secondAction = next;
   }
   
   final CoinAnimation firstAction;
   final Action secondAction;
   
   @Override
   public void run() {
      this.firstAction.loadFrames();
      this.secondAction.run();
   }
}
