/*
 * Keeps the player's window purchases and the currently selected window, which is saved under key
 * "a" next to the base collection's JSON.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class WindowManager2 extends ItemCollection {

    public WindowHolder selected;

    public WindowManager2() {
        super(new WindowCatalog(), null);
    }

    @Override
    protected LockableItem createItem(Tile item) {
        return new WindowHolder(item, this);
    }

    @Override
    public void reset() {
        // The default selection is design 10 with color index 6, which is packed id 6010.
        selected = (WindowHolder) loadItem(Window.encodeId(10, 6));
    }

    @Override
    public void parseState(String data, int startCoins, int startCash) {
        // An empty string or any parse failure leaves the selection unset, and the check below
        // then falls back to the default from reset.
        if (!data.equals("")) {
            try {
                JSONObject obj = new JSONObject(data);
                loadFromJson(obj, startCoins, startCash);
                selected = (WindowHolder) getItem(obj.optInt("a"));
            } catch (Exception ignored) {
            }
        }

        if (selected == null) {
            reset();
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject jSONObject = super.toJson();
        // The selected id is added only when the base class returned an object.
        if (jSONObject != null) {
            try {
                jSONObject.put("a", selected.getItemId());
            } catch (Exception e) {
            }
        }
        return jSONObject;
    }
}
