/*
 * Purchase record for a shoe piece that ties a ShoePiece tile to its owning collection and exposes
 * that tile typed as ShoePiece.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class ShoePieceItem extends PurchasedItem {

    public ShoePieceItem(Tile manager, ItemCollection owner) {
        super(manager, owner);
    }

    public ShoePiece getPiece() {
        return (ShoePiece) manager;
    }
}
