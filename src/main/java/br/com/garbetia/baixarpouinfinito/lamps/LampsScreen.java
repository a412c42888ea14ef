/*
 * Scrolling list titled with the lamps string that offers exactly two LampGroupButton entries, and
 * LampsButton is what puts it on screen. createItems() builds new buttons on every call, so
 * nothing is kept between openings.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class LampsScreen extends ScrollList {

    public LampsScreen(App a, GameState s, AppView v, Dialog2 parent) {
        super(a, s, v, parent, true, a.getString(R.string.lamps));
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> buttons = new ArrayList<Item>();
        // 100 and 200 are the same values LampSaveData passes as the first Lamp constructor
        // argument for its two batches of lamps.
        buttons.add(new LampGroupButton(this, 100));
        buttons.add(new LampGroupButton(this, 200));
        return buttons;
    }
}
