/*
 * Purchasable slot for a feet color. getItem relies on the inherited manager field holding a
 * FeetColor.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class FeetColorSlot extends PurchasedItem {

  public FeetColorSlot(Tile item, ItemCollection manager) {
    super(item, manager);
  }

  public FeetColor getItem() {
    return (FeetColor) manager;
  }

}
