/*
 * Saved beard ownership data, built on the beard catalogue, plus the currently selected beard.
 * parseState restores both from JSON, and toJson writes the selection back under key "a" next to
 * the data from ItemCollection.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class BeardSaveData extends ItemCollection {

    public LockableItem selectedBeard;

    public BeardSaveData() {
        
        super(new BeardCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile item) {
        
        return new PurchasedItem(item, this);
    }

    @Override
    public void reset() {
        
    }

    @Override
    public void parseState(String text, int itemsCount, int offset) {
        
        // Empty text leaves everything unchanged. Malformed JSON is caught below, so a parse error
        // leaves selectedBeard as it was before the call.
        if (!text.equals("")) {
            
            try {
                
                JSONObject state = new JSONObject(text);

                loadFromJson(state, itemsCount, offset);

                // Key "a" holds the selected item's value from getItemId. optInt gives 0 when
                // the key is absent.
                selectedBeard = getItem(state.optInt("a"));
                
            } catch (Exception e) {
                
            }
        }
    }

    @Override
    public JSONObject toJson() {
        
        // If the parent returns null, the selection is not written. Without a selection, key "a"
        // is omitted, and loading such data later reads it as 0.
        JSONObject o = super.toJson();

        if (o != null) {
            
            try {
                
                if (selectedBeard != null) {
                    
                    o.put("a", selectedBeard.getItemId());
                }
                
            } catch (Exception e) {
                
            }
        }

        return o;
    }
}
