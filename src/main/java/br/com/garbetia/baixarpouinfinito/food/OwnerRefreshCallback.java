/*
 * An Action that re-runs refresh on its FoodItem, so the button and price show the current lock
 * state.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class OwnerRefreshCallback implements Action {
	
	final FoodItem owner;
	
	OwnerRefreshCallback(FoodItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.refresh();
	}
}
