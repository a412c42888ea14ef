/*
 * Holds the owned balls, built from BallCatalog, and the ball in use, stored under the JSON key
 * "a". parseState loads the items, applies old-version fixes, then resolves the chosen id through
 * the catalog's adjust; a parse failure or a missing ball ends with the default ball 118.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class BallSaveData extends ItemCollection {
    public BallItem ball;

    public BallSaveData() {
        super(new BallCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile item) {
        return new BallItem(item, this);
    }

    @Override
    public void reset() {
        this.ball = (BallItem)this.loadItem(118);
    }

    @Override
    public void parseState(String data, int ownedLevel, int stateVersion) {
        if (!data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);

                this.loadFromJson(json, ownedLevel, stateVersion);

                if (stateVersion < 74) {
                    // Saves older than 74 reset gems and speed on the item that old id 101 maps
                    // to; at such versions adjust turns 101 into 118.
                    LockableItem pou = this.getItem(this.owner.adjust(101, ownedLevel, stateVersion));
                    pou.resetGems();
                    pou.resetSpeed();

                }

                this.ball = (BallItem)this.getItem(this.owner.adjust(json.optInt("a"), ownedLevel, stateVersion));
            }
            catch (Exception e) { }
        }

        if (this.ball == null)
            this.reset();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        if (json != null) {
            try {
                json.put("a", this.ball.getItemId());
            }
            catch (Exception e) { }
        }

        return json;
    }
}
