/*
 * Pairs a ball tile with an item collection as a purchasable item; getBall casts the wrapped tile
 * back to Ball.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class BallItem extends PurchasedItem {
	
	public BallItem(Tile ball, ItemCollection collection) {
		super(ball, collection);
	}
	
	public Ball getBall() {
		return (Ball) manager;
	}

}
