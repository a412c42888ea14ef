/*
 * Holds the mask collection and which mask is selected, and saves that selection in JSON under key
 * "a" next to the base collection state.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class MaskState extends ItemCollection {
    
    public MaskHolder selected;

    public MaskState(LockableItem owner) {
        super(new MaskDataSource(), owner);
    }
    
    @Override
    protected LockableItem createItem(Tile tile) {
        return new MaskHolder(tile, this);
    }
    
    @Override
    public void reset() {
        
    }

    @Override
    public void parseState(String json, int userId, int size) {
        // An empty string leaves the current state untouched.
        if (json.equals(""))
            return;
        
        try {
            final JSONObject obj = new JSONObject(json);
            
            this.loadFromJson(obj, userId, size);
            
            // A missing "a" reads as 0 through optInt, and the owner maps the id using userId and
            // size before it is looked up.
            this.selected = (MaskHolder) this.getItem(this.owner.adjust(obj.optInt("a"),
                    userId, size));
        } catch (Exception e) {
            
        }
    }
    
    @Override
    public JSONObject toJson() {
        final JSONObject obj = super.toJson();
        
        if (obj == null)
            return null;

        try {
            // With no selection the key is left out, so parseState later reads 0 for it.
            if (this.selected != null)
                obj.put("a", this.selected.getItemId());
        } catch (Exception e) {
            
        }
        
        return obj;
    }
}
