/*
 * Draw callback that stacks a multi-layer deck into a fresh canvas. It draws the given base layer
 * first, then layer 2 tinted by part 2. Designs 6–9 also get layer 3 tinted by part 3. The outline
 * tinted by part 1 goes on top. Deck.renderDeck creates it and passes it to Utils.drawToBitmap.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class DeckDrawable implements DrawListener {

    final Deck deck;
    final Bitmap bitmap;
    /**
     * Holds the design (the low three digits), which picks both the layer folder and whether a
     * third layer exists.
     */
    final int tier;
    /**
     * Holds the full packed rank, from which the colours of layers 2 and 3 are read.
     */
    final int designId;
    final float scale;
    /**
     * Colour of part 1, which is used for the outline drawn last.
     */
    final int partId;

    DeckDrawable(Deck paramDeck,
                 Bitmap paramBitmap,
                 int paramInt1, int paramInt2,
                 float paramFloat, int paramInt3) {
        deck = paramDeck;
        bitmap = paramBitmap;
        tier = paramInt1;
        designId = paramInt2;
        scale = paramFloat;
        partId = paramInt3;
    }

    @Override
    public void onDraw(Canvas canvas) {
        new Sprite(bitmap).draw(canvas);

        new Sprite(deck.loadLayerImage(tier, 2,
                deck.partOf(designId, 2), scale)).draw(canvas);
        switch (tier) {
            case 6:
            case 7:
            case 8:
            case 9:
                new Sprite(deck.loadLayerImage(tier, 3,
                        deck.partOf(designId, 3), scale)).draw(canvas);
                break;
            default: break;
        }
        // The outline is drawn last so it sits on top of every colour layer.
        new Sprite(deck.loadDeckImage(partId, scale)).draw(canvas);
    }
}
