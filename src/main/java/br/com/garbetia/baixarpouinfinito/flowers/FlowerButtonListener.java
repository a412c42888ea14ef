package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.dialog.Action;

/**
 * Refreshes the button's price and lock icon after the locked dialog's action runs.
 */
class FlowerButtonListener implements Action {
	
	final FlowerButton owner;

	FlowerButtonListener(FlowerButton flowerButton) {
		this.owner = flowerButton;
	}

	@Override
	public void run() {
		owner.updateLabel();
	}

}
