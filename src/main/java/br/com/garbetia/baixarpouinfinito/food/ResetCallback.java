/*
 * An Action run after a purchase. It rewrites the row's count label as x plus the record's current
 * count and sets the buy button's state back to 0.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ResetCallback implements Action {
	
	final FoodItem owner;
	
	ResetCallback(FoodItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.countText.text = "x" + owner.shop.getCount();
		owner.buyButton.setState(0);
	}
}
