/*
 * DrawListener that Headband.getPreview uses to compose a multi-layer preview. It draws the
 * already-loaded layer 1, then layer 2 recolored by color part 2, then layer 3 recolored by part 3
 * when count exceeds 2. Drawing is in that order, so later layers cover earlier ones.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;

class HeadbandPainter implements DrawListener {

    final Headband owner;
    final Bitmap image;
    final int code;
    final int index;
    final boolean option;
    /**
     * Number of layers, taken from Headband's size group for the index.
     */
    final int count;

    HeadbandPainter(Headband owner, Bitmap image, int code, int index, boolean option, int count) {
        this.owner = owner;
        this.image = image;
        this.code = code;
        this.index = index;
        this.option = option;
        this.count = count;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Sprite sprite;

        sprite = new Sprite(image);
        sprite.draw(canvas);

        int color = owner.getPartCode(code, 2);
        sprite = new Sprite(owner.loadImage(index, 2, color, option));
        sprite.draw(canvas);

        if (count > 2) {
            color = owner.getPartCode(code, 3);
            sprite = new Sprite(owner.loadImage(index, 3, color, option));
            sprite.draw(canvas);
        }
    }
}
