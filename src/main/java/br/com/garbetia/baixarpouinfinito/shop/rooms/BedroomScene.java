/*
 * Scroll list titled from R.string.bedroom that offers two entries, the pillows button then the
 * lamps button. It holds no state of its own, and createItems builds fresh buttons each time it is
 * called.
 */
package br.com.garbetia.baixarpouinfinito.shop.rooms;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.lamps.LampsButton;
import br.com.garbetia.baixarpouinfinito.pillows.PillowsButton;

import java.util.ArrayList;

public class BedroomScene extends ScrollList {

    public BedroomScene(App app, GameState screen, AppView view, Dialog2 owner) {
        super(app, screen, view, owner, true, app.getString(R.string.bedroom));
    }

    @Override
    protected ArrayList<Item> createItems() {
        ArrayList<Item> ret = new ArrayList<Item>();

        ret.add(new PillowsButton(this));
        ret.add(new LampsButton(this));

        return ret;
    }
}
