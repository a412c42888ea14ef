/*
 * Lists the mini-games as tappable rows, ordered by a packed integer score and optionally filtered
 * to a set of allowed ids. createItems scores each catalog entry, sorts the scores in descending
 * order and decodes each score back to its game state. It then starts a GameLoader that adds
 * buttons to the rows while the list is returned.
 */
package br.com.garbetia.baixarpouinfinito.game2;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;
import java.util.Collections;

public class GameSelectMenu extends ScrollList {
    /**
     * Null shows every game; otherwise only states whose getId is in this list appear.
     */
    private ArrayList<Integer> allowedIds;

    public GameSelectMenu(App app, GameState game, AppView view, Dialog2 parent, ArrayList<Integer> ids) {
        super(app, game, view, parent, true, app.getString(R.string.select_game));
        allowedIds = ids;
    }

    @Override
    protected ArrayList<Item> createItems() {
        ArrayList<Item> list = new ArrayList<Item>();
        ArrayList<Tile> items = screen.games.owner.getItems();
        SparseArray<br.com.garbetia.baixarpouinfinito.game2.GameState> gameMap = new SparseArray<br.com.garbetia.baixarpouinfinito.game2.GameState>();
        ArrayList<Integer> ranks = new ArrayList<Integer>();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final GameInfo info = (GameInfo) items.get(i);
            final br.com.garbetia.baixarpouinfinito.game2.GameState state = (br.com.garbetia.baixarpouinfinito.game2.GameState) screen.games.getOrCreate(info);
            // Sort key: unplayed paid games first, then by count, then by catalog order; the id sits in the last two digits
            int score = 0;
            if (info.isPaid() && state.points.get() == 0) {
                score += 10000000;
            }
            score += state.pouCount * 10000;
            // Example: with 32 entries, the first entry with rank 2, pouCount 3, paid and
            // unplayed, scores 10000000 + 30000 + 3200 + 2 = 10033202.
            score += (size - i) * 100 + info.getRank();
            ranks.add(score);
            gameMap.put(info.getRank(), state);
        }
        Collections.sort(ranks);
        Collections.reverse(ranks);
        for (Integer rank : ranks) {
            // rank % 100 recovers the rank, which works only while ranks stay below 100.
            br.com.garbetia.baixarpouinfinito.game2.GameState state = gameMap.get(rank % 100);
            if (allowedIds != null && !allowedIds.contains(state.getId()))
                continue;
            GameTapListener item = new GameTapListener(this, state);
            list.add(item);
        }
        GameLoader loader = new GameLoader(this, list);
        // The loader is not joined, so the rows can be returned before their buttons are added.
        loader.start();
        return list;
    }
}
