/*
 * Sprite with an on and an off bitmap, tied to a small sensor circle in the jbox2d world.
 * attachBody picks the bitmap and swaps in a new body. It stores itself as that body's user data
 * so ContactListener can set hit, then clears hit. clear only forgets the body, leaving it in the
 * world.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

/**
 * A sprite shown in the game that can be toggled on and off.
 */
public class ToggleSprite extends Sprite {

    public org.jbox2d.dynamics.Body body;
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

    public void clear() {
        this.body = null;
    }

    public void attachBody(boolean active, int index, World world, float ofssetX, float offsetY) {
        this.active = active;
        setBitmap(active ? this.onBitmap : this.offBitmap);
        this.index = index;
        if (this.body != null) {
            world.destroyBody(this.body);
        }
        // A default BodyDef gives a static body at the origin, so the circle's local offset is
        // also its world position.
        this.body = world.createBody(new org.jbox2d.dynamics.BodyDef());
        org.jbox2d.collision.shapes.CircleShape shape = new org.jbox2d.collision.shapes.CircleShape();
        shape.m_radius = 0.2f;
        shape.m_p.x = ofssetX;
        shape.m_p.y = offsetY;
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        // A sensor reports contacts without pushing bodies, so the car passes through while hit
        // gets set.
        fixture.isSensor = true;
        this.body.createFixture(fixture);
        this.body.setUserData(this);
        // Cleared last, so every attach starts with the toggle unhit.
        this.hit = false;
    }
}
