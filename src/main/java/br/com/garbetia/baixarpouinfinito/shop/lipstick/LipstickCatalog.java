/*
 * Holds every lipstick item and the one currently selected. getTitle serializes both as a JSON
 * object, with the item list under "i" and the selected id under "a". load reads the same shape
 * back. Errors on either side are swallowed: getTitle then returns an empty string, and load
 * leaves the state as it stood.
 */
package br.com.garbetia.baixarpouinfinito.shop.lipstick;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import org.json.JSONObject;
import org.json.JSONStringer;

public class LipstickCatalog extends ItemList {
    public Lipstick selected;

    public LipstickCatalog(GameState screen) {
        super(screen);
        // This builds 33 items: thick 201 first, then pairs of thin 102–117 and thick 202–217. No
        // thin item 101 is created.
        addItem(new Lipstick(200, 201, 299, 40));
        for (int i = 2; i < 18; i += 1) {
            addItem(new Lipstick(100, 100 + i, 99, 20));
            addItem(new Lipstick(200, 200 + i, 299, 40));
        }
    }

    @Override
    public String getTitle() {
        String result = "";
        try {
            JSONStringer stringer = new JSONStringer().object();
            stringer.key("i").value(toJson());
            // With no selection the "a" key is left out, so optInt on load reads 0, which no item
            // id here uses.
            if (selected != null) {
                stringer.key("a").value(selected.index);
            }
            stringer.endObject();
            result = stringer.toString();
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public void load(String data, int epoch, int reference) {
        // Empty data keeps the built-in items and leaves the selection as it is.
        if (!data.equals("")) {
            try {
                JSONObject object = new JSONObject(data);
                loadItems(object, epoch, reference);
                selected = (Lipstick) this.findById(object.optInt("a"));
            } catch (Exception e) {
            }
        }
    }

    public void reset() {
    }
}
