/*
 * Outfit collection over an OutfitCatalog whose items are OutfitHolder objects. The worn outfit is
 * kept in selected and saved in JSON under key "a" as its item id.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class OutfitSet extends ItemCollection {
   
   public OutfitHolder selected;
   
   public OutfitSet() {
      super(new OutfitCatalog(), null);
   }
   
   @Override
   protected LockableItem createItem(final Tile outfit) {
      return new OutfitHolder(outfit, this);
   }
   
   @Override
   public void reset() {
   }

   @Override
   public void parseState(final String pState, final int pLevel, final int pLimit) {
      // An empty state leaves everything unchanged, and any exception is dropped, so selected
      // keeps its old value if something throws first.
      if (!pState.equals("")) {
         try {
            final JSONObject json = new JSONObject(pState);
            loadFromJson(json, pLevel, pLimit);
            // The stored id, or 0 if "a" is missing, goes through owner.adjust with the level and
            // limit before the lookup.
            selected = (OutfitHolder) getItem(owner.adjust(
               json.optInt("a"), pLevel, pLimit
            ));
         } catch (Exception e) {
         }
      }
   }
   
   @Override
   public JSONObject toJson() {
      final JSONObject json = super.toJson();
      if (json != null) {
         try {
            if (selected != null) {
               json.put("a", selected.getItemId());
            }
         } catch (Exception e) {
         }
      }
      return json;
   }
}
