/*
 * Player-side item for a terrain that adds nothing to PurchasedItem; TerrainButton and
 * TerrainProgress cast to it.
 */
package br.com.garbetia.baixarpouinfinito.game.terrain;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class TerrainTile extends PurchasedItem {

    public TerrainTile(Tile info, ItemCollection owner) {
        super(info, owner);
    }
}
