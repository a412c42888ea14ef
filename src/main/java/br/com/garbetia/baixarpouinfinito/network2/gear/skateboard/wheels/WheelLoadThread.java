/*
 * Background thread that calls load on every WheelItemView of a WheelDesignScreen in list order.
 * It is started from createItems, and each row starts drawing once its own loaded flag is set.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;
import java.util.Iterator;

class WheelLoadThread extends Thread {
    final WheelDesignScreen screen;
    final ArrayList items;

    WheelLoadThread(WheelDesignScreen wheelDesignScreen, ArrayList arrayList) {
        this.screen = wheelDesignScreen;
        this.items = arrayList;
    }

    @Override
    public void run() {
        Iterator it = this.items.iterator();
        while (it.hasNext())
            ((WheelItemView) ((Item) it.next())).load();
    }
}
