/*
 * Scroll list of the lamps in one group, titled by Lamp.getGroupTitle. It takes that group's lamps
 * from the game state's lamp data, wraps each in a LampItem, and starts a LampItemsUpdater so
 * their images load after the rows are returned.
 */
package br.com.garbetia.baixarpouinfinito.lamps;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

import java.util.ArrayList;

public class LampGroupScene extends ScrollList {

    private int group;

    public LampGroupScene(App app, GameState screen, AppView view, Dialog2 owner, int group) {
        super(app, screen, view, owner, true, Lamp.getGroupTitle(group));

        this.group = group;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> ret = new ArrayList<Item>();

        for (Stage l : this.screen.lampData.filterByType(this.group))
            ret.add(new LampItem(this, (Lamp)l));

        new LampItemsUpdater(this, ret).start();

        return ret;
    }
}
