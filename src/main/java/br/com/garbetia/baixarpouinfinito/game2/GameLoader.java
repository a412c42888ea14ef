/*
 * Background thread that calls addButtons on every item in the list it receives, so each entry
 * must be a GameTapListener. GameSelectMenu starts it as soon as the list is built.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class GameLoader extends Thread {
    final GameSelectMenu menu;
    final ArrayList items;

    GameLoader(GameSelectMenu menu, ArrayList items) {
        this.menu = menu;
        this.items = items;
    }

    @Override
    public void run() {
        for (Item item : (ArrayList<Item>) items) {
            ((GameTapListener) item).addButtons();
        }
    }
}
