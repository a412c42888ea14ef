/*
 * Shoe item collection backed by a new ShoeProvider. It creates ShoePieceItems, and it stores the
 * selected piece in its saved JSON under key "a" and reads it back from there.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class ShoeState extends ItemCollection {

    public ShoePieceItem selectedItem;
    
    public ShoeState() {
        super(new ShoeProvider(), null);
    }

    @Override
    protected LockableItem createItem(Tile manager) {
        return new ShoePieceItem(manager, this);
    }
    
    @Override
    public void reset() {
        
    }
    
    @Override
    public void parseState(String data, int level, int cash) {
        // Empty data keeps the defaults. Any parse failure is swallowed, leaving whatever
        // loadFromJson had already applied.
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                loadFromJson(json, level, cash);
                // optInt yields 0 when "a" is missing, so the selection becomes whatever getItem
                // returns for 0.
                selectedItem = (ShoePieceItem) getItem(json.optInt("a"));
            } catch (Exception e) {
                
            }
        }
    }
    
    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // When the base class returns null, nothing is added and null is returned.
        if (json != null) {
            try {
                if (selectedItem != null)
                    json.put("a", selectedItem.getItemId());
            } catch (Exception e) {
                
            }
        }
        return json;
    }

}
