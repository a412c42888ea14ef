/*
 * Draw callback that composes a shoe piece preview. It draws the given base layer, then layer 2
 * recolored by size, then the recolored icon overlay for types that have a variant.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class ShoeLayerDrawer implements DrawListener {
    final ShoePiece piece;
    final Bitmap bitmap;
    
    ShoeLayerDrawer(ShoePiece piece, Bitmap bitmap) {
        this.piece = piece;
        this.bitmap = bitmap;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        new Sprite(bitmap).draw(canvas);
        int id = piece.getRank();
        int type = piece.getType(id);
        // Type 10 skips layer 2 when its color and size codes are equal, leaving only the base
        // layer.
        if (!(piece.getType(id) == 10 && piece.getColor(id) == piece.getSize(id))) {
            new Sprite(piece.loadLayer(2)).draw(canvas);
        }
        // Variant 0 types (40, 50, 70) have no icon overlay.
        if (piece.getPieceVariant(type) > 0)
            new Sprite(piece.loadIcon()).draw(canvas);
    }
}
