/*
 * Purchasable slot for a head color. getItem relies on the inherited manager field holding a
 * HeadColor.
 */
package br.com.garbetia.baixarpouinfinito.pet.head;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class HeadColorSlot extends PurchasedItem {

  public HeadColorSlot(Tile item, ItemCollection manager) {
    super(item, manager);
  }

  public HeadColor getItem() {
    return (HeadColor) manager;
  }

}
