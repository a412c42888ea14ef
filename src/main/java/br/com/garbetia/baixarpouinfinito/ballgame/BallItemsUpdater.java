/*
 * Background thread that calls loadImages on every LevelButton in the list, so BallsScene can
 * return its rows before their images are ready.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import java.util.ArrayList;

class BallItemsUpdater extends Thread {
    final BallsScene owner;
    final ArrayList items;

    BallItemsUpdater(BallsScene owner, ArrayList items) {
        super();
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object i : items)
            ((LevelButton)i).loadImages();
    }
}
