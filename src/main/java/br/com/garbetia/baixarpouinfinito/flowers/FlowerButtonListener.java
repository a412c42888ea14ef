/*
 * Callback handed to the locked dialog that recomputes the owning FlowerButton's price label when
 * run.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class FlowerButtonListener implements StageAction {
	
	final FlowerButton owner;

	FlowerButtonListener(FlowerButton flowerButton) {
		this.owner = flowerButton;
	}

	@Override
	public void run() {
		owner.updateLabel();
	}

}
