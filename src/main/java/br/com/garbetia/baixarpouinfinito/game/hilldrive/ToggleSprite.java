package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import a.a.d.g;
import a.a.d.m;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.graphics.widgets.Sprite;

/**
 * A sprite shown in the game that can be toggled on and off.
 */
public class ToggleSprite extends Sprite {

    public a.a.d.a_2 body;
    public int index;
    public boolean active;
    public boolean hit;
    private Bitmap onBitmap;
    private Bitmap offBitmap;

    public ToggleSprite(Bitmap onBitmap, Bitmap offBitmap) {
        super(null);
        this.onBitmap = onBitmap;
        this.offBitmap = offBitmap;
    }

    /**
     * Only drops the reference; the body is not passed to the world.
     */
    public void clear() {
        this.body = null;
    }

    /**
     * Replaces any earlier body. hit is reset so a sprite placed again starts unhit.
     */
    public void attachBody(boolean active, int index, m world, float ofssetX, float offsetY) {
        this.active = active;
        setBitmap(active ? this.onBitmap : this.offBitmap);
        this.index = index;
        if (this.body != null) {
            world.a(this.body);
        }
        this.body = world.a(new a.a.d.b_2());
        a.a.b.b.b_2 shape = new a.a.b.b.b_2();
        shape.i = 0.2f;
        shape.a_3.a_3 = ofssetX;
        shape.a_3.b = offsetY;
        g fixture = new g();
        fixture.a = shape;
        fixture.f = true;
        this.body.a(fixture);
        // The contact listener finds this sprite through the body's y field and sets hit.
        this.body.y = this;
        this.hit = false;
    }
}
