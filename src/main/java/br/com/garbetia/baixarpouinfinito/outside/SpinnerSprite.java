/*
 * Draws a deck body over two wheels, with each image rendered at the given scale and placed around
 * the sprite's position. setAngle() sets the spin speed of both wheels and spin() advances them. A
 * null deck or wheel item leaves the previous images in place.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.Deck;
import br.com.garbetia.baixarpouinfinito.skateboard.deck.DeckItem;
import br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels.WheelSlot;

public class SpinnerSprite extends Sprite {

	private float scale;

	private Sprite bodyNode;

	private Sprite leftNode;
	private Sprite rightNode;

	public SpinnerSprite(float scale, DeckItem deckItem, WheelSlot wheelItem) {
		super((Bitmap) null);

		this.scale = scale;

		bodyNode = new Sprite((Bitmap) null).prepare();
		leftNode = new Sprite((Bitmap) null).prepare();
		rightNode = new Sprite((Bitmap) null).prepare();

		setBodyImage(deckItem);
		setWheelImage(wheelItem);
	}

	public void spin(double time) {
		leftNode.advance();
		rightNode.advance();

		// Keep the wheel angle within one turn
		if (leftNode.angle > 360) {
			// The right wheel copies the wrapped left angle, which keeps both wheels turning in
			// step.
			leftNode.setRotation(leftNode.angle - 360);
			rightNode.setRotation(leftNode.angle);
		}
	}

	public void setAngle(float step) {
		leftNode.spinSpeed = step;
		rightNode.spinSpeed = step;
	}

	@Override
	public void render(Canvas canvas) {
		// The nodes are placed around the sprite's own position.
		canvas.save();
		canvas.translate(x, y);
		leftNode.draw(canvas);
		rightNode.draw(canvas);
		bodyNode.draw(canvas);
		canvas.restore();
	}

	public void setBodyImage(DeckItem deckItem) {
		if (deckItem != null) {
			bodyNode.setBitmap(deckItem.getDeck().renderDeck(scale));
			// Centers the deck horizontally and raises it by the deck base width times both scale
			// factors, plus half its height.
			bodyNode.setPosition(-bodyNode.halfWidth, -Deck.getBaseWidth()
					* SCALE * scale - bodyNode.halfHeight);
		}
	}

	public void setWheelImage(WheelSlot wheelItem) {
		if (wheelItem != null) {
			Bitmap image = wheelItem.getWheel().getImage(scale);

			leftNode.setBitmap(image);
			rightNode.setBitmap(image);

			// Wheels sit 70 and 77 scaled units to the left and right of center.
			leftNode.setPosition(-70 * SCALE * scale - leftNode.halfWidth,
					-leftNode.halfHeight);
			rightNode.setPosition(77 * SCALE * scale - rightNode.halfWidth,
					-rightNode.halfHeight);
		}
	}
}
