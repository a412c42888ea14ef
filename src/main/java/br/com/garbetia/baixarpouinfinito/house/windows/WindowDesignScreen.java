/*
 * First list in the window shop: one ColorChoiceButton for each design node of the window
 * collection's catalog, with a background loader filling in the preview images after the list is
 * returned.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class WindowDesignScreen extends ScrollList {

    private PanelView panel;

    public WindowDesignScreen(App mainActivity, GameState state, AppView view, Dialog2 parentScreen, PanelView panel) {
        super(mainActivity, state, view, parentScreen, true, mainActivity.getString(R.string.select_design));

        this.panel = panel;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> list = new ArrayList<>();

        // The catalog's getSubNodes gives the five design sets. Each button carries its WindowSet
        // and the panel so the color screen it opens can update the panel.
        for (Node t3 : screen.windowData.owner.getSubNodes()) {
            list.add(new ColorChoiceButton(this, (WindowSet) t3, panel));
        }

        // Previews are loaded off the UI thread.
        new WindowDesignLoader(this, list).start();

        return list;
    }
}
