/*
 * Stage action that reruns its row's getDescription, so the button and price match the potion's
 * current lock state.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class RefreshAction implements StageAction {
	
	final PotionItem owner;
	
	RefreshAction(PotionItem owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getDescription();
	}
}
