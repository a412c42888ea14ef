/*
 * Draws a character made of a body sprite and two hand sprites, all placed around one origin that
 * draw() moves to positionX/positionY and scales when scale is not 1. setModel() stores the car
 * state and its layout, then fills in the body and hand images. Until setModel() runs, layout is
 * null, so updateBody and setWheel do nothing and the anchor and bound getters return 0. Layout
 * distances are multiplied by unit, the screen scale read at construction.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarModel;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.carcolors.CarColorItem;
import br.com.garbetia.baixarpouinfinito.cars.WheelItem;

public class CharacterSprite {

	private CarState model;
	private CarModel layout;

	private float unit;
	public float scale;

	public float positionX;
	public float positionY;

	private Sprite body;
	private Sprite leftHand;
	private Sprite rightHand;

	public CharacterSprite(App app, GameState session) {
		unit = App.scaleX;
		scale = 1f;

		body = new Sprite(null);
		body.prepare();

		leftHand = new Sprite(null);
		leftHand.prepare();

		rightHand = new Sprite(null);
		rightHand.prepare();
	}

	/**
	 * The body sits at minus the layout's body height minus its half height, so this returns
	 * bodyHeight*unit + halfHeight, e.g. 40*2 + 50 = 130.
	 */
	public float getBodyOffset() {
		return -body.y;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public void draw(Canvas canvas) {
		canvas.save();

		canvas.translate(positionX, positionY);

		if (scale != 1f) {
			canvas.scale(scale, scale);
		}

		// Hands are drawn first so the body covers them.
		leftHand.draw(canvas);
		rightHand.draw(canvas);
		body.draw(canvas);

		canvas.restore();
	}

	public void setModel(CarState model) {
		this.model = model;
		layout = model.getModel();

		// layout must be assigned above before these calls, because both skip their work while it
		// is null.
		updateBody(model.getEnginePart().selectedItem);
		setWheel(model.getChassisPart().wheel);
	}

	public void updateBody(LockableItem modelItem) {
		if (modelItem != null && layout != null) {
			body.setBitmap(layout.getImage(((CarColorItem) modelItem.manager).getColorId()));
			body.setPosition(-body.halfWidth, -layout.getBodyHeight() * unit - body.halfHeight);
		}
	}

	public float getAnchorX() {
		return layout != null ? positionX + layout.getAnchorOffsetX() * unit : 0f;
	}

	public void setWheel(LockableItem wheelItem) {
		if (wheelItem != null && layout != null) {
			Bitmap image = ((WheelItem) wheelItem.manager).buildBitmap();

			if (image != null) {
				leftHand.setBitmap(image);
				rightHand.setBitmap(image);
			}

			// Scales each hand so its width equals twice the layout size, e.g. size 20, unit 1.5
			// and width 60 give 20*2*1.5/60 = 1. This runs even when the new bitmap is null, using
			// the width of the bitmap already set.
			float sliderScale = layout.getLeftHandSize() * 2f * unit / leftHand.width;
			leftHand.setScale(sliderScale, sliderScale);

			sliderScale = layout.getRightHandSize() * 2f * unit / rightHand.width;
			rightHand.setScale(sliderScale, sliderScale);

			// The vertical offset moves by a quarter of the height lost to scaling: halfHeight 30
			// and scaleY 0.5 give -30 + 30*0.5/2 = -22.5.
			leftHand.setPosition(layout.getLeftHandX() * unit - leftHand.halfWidth, -leftHand.halfHeight
					+ (leftHand.halfHeight * (1f - leftHand.scaleY)) / 2f);
			rightHand.setPosition(layout.getRightHandX() * unit - rightHand.halfWidth, -rightHand.halfHeight
					+ (rightHand.halfHeight * (1f - rightHand.scaleY)) / 2f);
		}
	}

	public float getAnchorY() {
		return layout != null ? positionY + layout.getAnchorOffsetY() * unit : 0f;
	}

	public float getBoundX() {
		return layout != null ? positionX + layout.getBoundOffsetX() * unit : 0f;
	}

	public float getBoundY() {
		return layout != null ? positionY + layout.getBoundOffsetY() * unit : 0f;
	}
}
