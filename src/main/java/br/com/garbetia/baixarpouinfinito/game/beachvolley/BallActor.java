/*
 * Mirrors a physics body onto a drawable ball view, using the sprite view when it is set and the
 * shape view otherwise. updatePosition turns the body's position into screen coordinates, draw
 * paints the chosen view, and the public flags hold the rally state that reset clears.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import android.graphics.Canvas;

import org.jbox2d.dynamics.Body;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.avatar.shape.ShapeAvatar;
import br.com.garbetia.baixarpouinfinito.avatar.sprite.Avatar;

public class BallActor {

	private float scale;
	private float groundOffset;

	public Avatar spriteView;
	public ShapeAvatar shapeView;
	public Body world;
	public boolean flipped;
	public boolean active;
	public boolean serving;
	public boolean bounced;
	public boolean outOfBounds;
	public boolean netHit;
	public boolean paused;
	public boolean selected;

	public double elapsed;

	public BallActor(float scale) {
		this.scale = scale;
		// Screen y of physics ground level, added after y is flipped so that physics y 0 lands 40
		// scaled pixels down.
		this.groundOffset = 40 * App.scaleX;
	}

	public void reset() {
		this.active = true;
		this.serving = true;
		this.outOfBounds = false;
		this.netHit = false;
		this.bounced = false;
		this.hide();
	}

	public void setPosition(float x, float y) {
		if (this.spriteView != null) {
			this.spriteView.onDrag(x, y);
		} else {
			this.shapeView.onDrag(x, y);
		}
	}

	public void draw(Canvas canvas, float density) {
		canvas.save();

		canvas.translate(this.world.m_linearVelocity.x * density,
				-this.world.m_linearVelocity.y * density);

		if (this.spriteView != null) {
			this.spriteView.draw(canvas);
		} else {
			this.shapeView.draw(canvas);
		}

		canvas.restore();
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (this.spriteView != null)
			this.spriteView.setSelected(selected);
		else
			this.shapeView.setSelected(selected);
	}

	// physics y points up while screen y points down
	public void updatePosition() {
		if (spriteView != null) {
			this.spriteView.x = this.world.getPosition().x * this.scale;
			// The sprite height is subtracted so the sprite's bottom edge sits at the body
			// position: with scale 100, groundOffset 40 and height 30, body y 2 gives -200 + 40 -
			// 30 = -190.
			this.spriteView.y = -this.world.getPosition().y * this.scale
					+ this.groundOffset - spriteView.height;
		} else {
			this.shapeView.setPosition(this.world.getPosition().x * this.scale, 
					-this.world.getPosition().y * this.scale + this.groundOffset);
		}
	}

	public void hide() {
		if (selected) {
			selected = false;
			if (this.spriteView != null)
				this.spriteView.hide();
			else
				this.shapeView.hide();
		}
	}
}
