/*
 * Purchasable outfit entry in an item collection. getOutfit returns its manager cast to
 * WearableItem and throws ClassCastException for any other type.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class OutfitHolder extends PurchasedItem {
   
   public OutfitHolder(final Tile pEntry, final ItemCollection pSet) {
      super(pEntry, pSet);
   }
   
   public WearableItem getOutfit() {
      return (WearableItem) manager;
   }
}
