package br.com.garbetia.baixarpouinfinito.room.shelf;

import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.room.ShelfSlot;
import br.com.garbetia.baixarpouinfinito.room.StockInventory;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;

import java.util.ArrayList;

/**
 * The lab strip: every potion with a positive balance, in list order, and the one currently
 * shown.
 */
public class ShelfInventory extends StockInventory<Potion, ShelfSlot> {

	private final ItemList potions;

	/**
	 * potions is the state's potion list.
	 */
	public ShelfInventory(ItemList potions) {
		this.potions = potions;
	}

	@Override
	protected void addStocked(ArrayList<ShelfSlot> into) {
		for (Stage stage : potions.getStocked()) {
			if (stage instanceof Potion) {
				Potion potion = (Potion) stage;
				into.add(new ShelfSlot(potion, potion.getBalance()));
			}
		}
	}
}
