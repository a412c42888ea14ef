/*
 * Neckwear collection backed by a NeckwearCatalog, whose items are NeckwearPartHolder objects. It
 * also keeps the worn piece in selected, which its JSON state stores under key "a" as an item id.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class NeckwearSet extends ItemCollection {
   
   public NeckwearPartHolder selected;
   
   public NeckwearSet() {
      super(new NeckwearCatalog(), null);
   }
   
   @Override
   protected LockableItem createItem(final Tile neckwear) {
      return new NeckwearPartHolder(neckwear, this);
   }
   
   @Override
   public void reset() {
   }
   
   @Override
   public void parseState(final String pState, final int pLevel, final int pLimit) {
      // An empty state leaves everything unchanged. Any exception is swallowed, so if loading
      // throws first, selected keeps its old value.
      if (!pState.equals("")) {
         try {
            final JSONObject json = new JSONObject(pState);
            loadFromJson(json, pLevel, pLimit);
            // A missing "a" key gives 0 from optInt, so item 0 is looked up.
            selected = (NeckwearPartHolder) getItem(json.optInt("a"));
         } catch (Exception e) {
         }
      }
   }
   
   @Override
   public JSONObject toJson() {
      final JSONObject json = super.toJson();
      if (json != null) {
         try {
            // With nothing selected, the "a" key is left out of the JSON.
            if (selected != null) {
               json.put("a", selected.getItemId());
            }
         } catch (Exception e) {
         }
      }
      return json;
   }
}
