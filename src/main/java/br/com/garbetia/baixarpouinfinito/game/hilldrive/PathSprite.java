/*
 * Sprite that paints its Path with its Paint, shifted horizontally by x, only while a physics body
 * is attached. setBody destroys any previous body in the given world before taking the new one,
 * while reset drops the reference without destroying it.
 */
package br.com.garbetia.baixarpouinfinito.game.hilldrive;

import org.jbox2d.dynamics.World;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

/**
 * Sprite that draws a path while a physics body is attached to it.
 */
public class PathSprite extends Sprite {

    public org.jbox2d.dynamics.Body body;
    public Path path;
    public Path outlinePath;
    public Paint paint;
    public int bodyId;

    public PathSprite(Bitmap bitmap) {
        super(bitmap);
    }

    public void setBody(org.jbox2d.dynamics.Body body2, World world) {
        if (this.body != null) {
            world.destroyBody(this.body);
        }
        this.body = body2;
    }

    public void reset(World world) {
        // bodyId -1 marks that no body is held.
        this.bodyId = -1;
        this.body = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.body != null) {
            canvas.save();
            // Only x shifts the path, and save/restore keeps the translation from affecting later
            // draws.
            canvas.translate(this.x, 0.0f);
            canvas.drawPath(this.path, this.paint);
            canvas.restore();
        }
    }
}
