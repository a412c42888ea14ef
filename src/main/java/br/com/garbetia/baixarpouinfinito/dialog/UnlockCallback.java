/*
 * Listener that repeats LockedDialog2's unlock-button check after a coin choice: it clears the
 * screen if the owner is already unlocked, unlocks when coins reach 1999, or otherwise returns to
 * the given dialog.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;

class UnlockCallback implements ChoiceListener {

	final LockedDialog2 owner;
	final Dialog2 dialog;
	
	UnlockCallback(LockedDialog2 owner, Dialog2 dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onChoice(int which) {
		if (!owner.host.owner.locked) {
			owner.view.clearScreen();
		} else if (owner.screen.wallet.getCoins() >= Stage.getMaxLevel()) {
			owner.unlock();
		} else {
			owner.view.setScreen(dialog);
		}
	}
}
