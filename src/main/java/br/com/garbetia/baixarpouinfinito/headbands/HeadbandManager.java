/*
 * ItemCollection of HeadbandHolders over a HeadbandCatalog, plus the worn headband in selected.
 * parseState restores items through loadFromJson, then maps the "a" key through owner.adjust to
 * pick the selected holder. toJson writes the selected holder's id back under the same key.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class HeadbandManager extends ItemCollection {

    public HeadbandHolder selected;

    public HeadbandManager() {
        super(new HeadbandCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile tile) {
        return new HeadbandHolder(tile, this);
    }

    @Override
    public void reset() {
    }

    @Override
    public void parseState(String state, int bestLevel, int maxLevel) {
        // An empty state loads nothing. Any exception, including a malformed document or a
        // non-HeadbandHolder result, is swallowed and leaves selected as it was.
        if (!state.equals("")) {
            try {
                JSONObject json = new JSONObject(state);
                loadFromJson(json, bestLevel, maxLevel);
                selected = (HeadbandHolder)getItem(owner.adjust(json.optInt("a"), bestLevel, maxLevel));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // If the base collection produces no JSON, none is returned. With nothing selected, the
        // "a" key is omitted.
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
