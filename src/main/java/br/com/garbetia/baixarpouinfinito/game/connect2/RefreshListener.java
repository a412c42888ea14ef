/*
 * Pool callback that re-applies each board cell's and particle's current frame, so values set from
 * the frame, such as a cell's link colour, are computed again.
 */
package br.com.garbetia.baixarpouinfinito.game.connect2;

import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class RefreshListener
implements Action {
final Connect2View view;

RefreshListener(Connect2View view) {
this.view = view;
}

@Override
public void run() {
	for (PlayerSprite particle : view.cells)
		particle.setFrame(particle.frame);
	for (PlayerSprite particle : view.particles)
		particle.setFrame(particle.frame);
}
}
