/*
 * Purchase callback that rewrites the row's count label from the potion's balance and puts the buy
 * button back to state 0.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import br.com.garbetia.baixarpouinfinito.dialog.Callback;

class ResetCountAction implements Callback {
	
	final PotionItem owner;
	
	ResetCountAction(PotionItem owner) {
		this.owner = owner;
	}
	
	// update count text
	@Override
	public void onDone() {
		// Unlike the constructor, which leaves the label empty, this shows x0 when the balance is
		// zero.
		owner.countText.text = "x" + owner.potion.getBalance();
		owner.buyButton.setState(0);
	}
}
