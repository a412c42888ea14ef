/*
 * Holds the player's terrain items plus the selected one, and saves that choice alongside the
 * inherited item state. parseState restores both and toJson writes the selection under key "a", so
 * the two must use the same key.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class TerrainProgress extends ItemCollection {
    public TerrainTile selectedTile;

    public TerrainProgress(LockableItem parent) {
        super(new TerrainCatalog(), parent);
    }

    @Override
    protected LockableItem createItem(Tile info) {
        return new TerrainTile(info, this);
    }

    @Override
    public void reset() {
        // Registers the entry that findItemById(1) returns and makes it the selection.
        selectedTile = (TerrainTile) createAndRegister(owner.findItemById(1));
    }

    @Override
    public void parseState(String data, int ownerId, int revision) {
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                loadFromJson(json, ownerId, revision);
                // This runs after loadFromJson so the item can already exist; if the key is
                // missing, optInt passes 0.
                selectedTile = (TerrainTile) getItem(json.optInt("a"));
            } catch (Exception e) {
                // ignore
            }
        }
        // Empty data, a parse failure or an id with no item all end here, and the code falls back
        // to the default terrain.
        if (selectedTile == null) {
            reset();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        if (json != null) {
            try {
                // A null selection throws here; the exception is swallowed and the key is left
                // out.
                json.put("a", selectedTile.getItemId());
            } catch (Exception e) {
                // ignore
            }
        }
        return json;
    }
}
