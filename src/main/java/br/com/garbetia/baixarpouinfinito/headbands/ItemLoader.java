/*
 * Background thread that calls load on each HeadbandItem a CombinationScreen created, in list
 * order; every element must be a HeadbandItem, which holds since CombinationScreen adds no other
 * kind.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import java.util.ArrayList;

class ItemLoader extends Thread {

    final CombinationScreen screen;
    final ArrayList items;

    ItemLoader(CombinationScreen screen, ArrayList items) {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object o : items) {
            ((HeadbandItem)o).load();
        }
    }
}
