/*
 * A stem sprite for one of five flower slots, indexed 0 to 4, that carries a child sprite showing
 * the flower image from the garden's slot. Each index fixes a resting angle (offset), a mirror
 * flag and fixed spacings, and indexes 0, 2 and 3 are mirrored horizontally. The flower lies 100
 * degrees from rest at half scale, either when built fallen or after startSwing() has let update()
 * drive it there. settle() then brings it back one degree per call and clears settling at rest.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.flowers.Flower;

public class FlowerStem extends Sprite {

	private App app;

	private GameState garden;
	private int index;

	private float screenScale;

	private Flower stemImage;
	private Sprite stemNode;

	private int offset;
	private boolean upward;
	private boolean animating;

	public boolean settling;

	public FlowerStem(App app, GameState garden, int index, boolean fallen) {
		super(Utils.loadImage("flowers/stem" + (index + 1) + ".png"));

		this.app = app;
		this.garden = garden;
		this.index = index;

		screenScale = App.scaleX;

		stemNode = new Sprite(null);
		stemNode.prepare();

		upward = index == 0 || index == 2 || index == 3;

		// This runs before placeAt, so the flower is first laid out from the initial position and
		// laid out again when placeAt is called.
		setStemImage(garden.flowers.getSlot(index));

		offset = 0;

		if (index == 2) {
			offset = -10;
		} else if (index == 4) {
			offset = 7;
		}

		if (offset != 0) {
			stemNode.setRotation(offset);
		}

		if (fallen) {
			settling = true;

			// Starts fully swung out: index 2, for example, gets angle -110 and scale (-0.5, 0.5).
			stemNode.setRotation((upward ? (-100 + offset) : (100 + offset)));
			stemNode.setScale(upward ? -0.5f : 0.5f, 0.5f);
		} else if (upward) {
			stemNode.setScale(-1f, 1f);
		}
	}

	private void layoutImage() {
		if (stemImage != null) {
			stemNode.setOffset(x + getImageOffset()
					* screenScale, y + 2f * screenScale);
		}
	}

	private int getImageOffset() {
		int result = 0;
		switch(index) {
		case 0: result = 5; break;
		case 1: result = 25; break;
		case 2: result = 3; break;
		case 3: result = 23; break;
		case 4: result = 50; break;
		}

		return result;
	}

	public void startSwing() {
		animating = true;
		settling = true;
	}

	public void update(double deltaTime) {
		if (animating) {
			if (upward) {
				if (stemNode.angle > offset - 100) {
					stemNode.angle -= 1;
					// Scale shrinks linearly from 1 at rest to 0.5 at 100 degrees out: offset -10
					// and angle -60 give 1 - 50*0.5/100 = 0.75.
					float sc = 1f - ((offset - stemNode.angle) * 0.5f) / 100;

					stemNode.setScale(-sc, sc);
				} else {
					animating = false;
				}
			} else if (stemNode.angle < offset + 100) {
				stemNode.angle += 1;
				float sc = 1f - ((stemNode.angle - offset) * 0.5f) / 100;

				stemNode.setScale(sc, sc);
			} else {
				animating = false;
			}
		}
	}

	public void setStemImage(Flower newimage) {
		if (stemImage != newimage) {
			stemImage = newimage;

			if (newimage != null) {
				Bitmap image = newimage.getImage(app);

				if (image != null) {
					stemNode.setBitmap(image);
					layoutImage();
				} else {
					// A flower with no image counts as empty, so draw() hides both the stem and
					// the flower.
					stemImage = null;
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (stemImage != null) {
			super.draw(canvas);

			stemNode.draw(canvas);
		}
	}

	public void settle() {
		if (animating) {
			animating = false;
		}

		if (upward) {
			if (stemNode.angle < offset) {
				stemNode.angle += 1;
				float sc = 1f - ((offset - stemNode.angle) * 0.5f) / 100;

				stemNode.setScale(-sc, sc);

				if (stemNode.angle == offset) {
					settling = false;
				}
			}
		} else if (stemNode.angle > offset) {
			stemNode.angle -= 1;
			float sc = 1f - ((stemNode.angle - offset) * 0.5f) / 100;

			stemNode.setScale(sc, sc);

			if (stemNode.angle == offset) {
				settling = false;
			}
		}
	}

	public void placeAt(float pivotX, float pivotY) {
		float space = 0f;

		switch (index) {
		case 0 : space = 18f; break;
		case 1 : space = 67f; break;
		case 2 : space = 125f; break;
		case 3 : space = 165f; break;
		case 4 : space = 211f; break;
		}

		// Raises the stem by half its height; index 2, screenScale 1.5 and pivotX 100 give x =
		// 125*1.5 + 100 = 287.5.
		setPosition(space * screenScale + pivotX,
						pivotY - halfHeight);

		layoutImage();
	}
}
