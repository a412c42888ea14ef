/*
 * Scrolling list with one terrain button per catalog entry, in catalog order, built from the
 * TerrainProgress of the game state passed as prev.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class TerrainSelectMenu extends ScrollList {
    /**
     * This holds the game2 state given as prev, not the config GameState passed to the superclass.
     */
    private br.com.garbetia.baixarpouinfinito.game2.GameState game;

    public TerrainSelectMenu(App app, GameState game, AppView view, Dialog2 parent, br.com.garbetia.baixarpouinfinito.game2.GameState prev) {
        super(app, game, view, parent, true, app.getString(R.string.select_terrain));
        this.game = prev;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> list = new ArrayList<Item>();
        TerrainProgress terrains = game.getSpecialNode();
        for (Tile item : terrains.owner.getItems()) {
            // getOrCreate gives every catalog entry a tile, so terrains the player does not own
            // still get a button.
            TerrainTile tile = (TerrainTile) terrains.getOrCreate(item);
            // The button is highlighted by identity: only the exact instance stored as
            // selectedTile counts.
            list.add(new TerrainButton(this, tile, terrains.selectedTile == tile));
        }
        return list;
    }
}
