/*
 * Background thread that sets each design button's preview image by calling openColorScreen on
 * every entry of its list.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class WindowDesignLoader extends Thread {

    final WindowDesignScreen mainActivity;
    final ArrayList buttons;

    WindowDesignLoader(WindowDesignScreen mainActivity, ArrayList buttons) {
        this.mainActivity = mainActivity;
        this.buttons = buttons;
    }

    @Override
    public void run() {
        // Every entry is cast to ColorChoiceButton, so the list must hold only those, as
        // WindowDesignScreen builds it.
        for (Item b : ((ArrayList<Item>)buttons)) {
            ((ColorChoiceButton) b).openColorScreen();
        }
    }
}
