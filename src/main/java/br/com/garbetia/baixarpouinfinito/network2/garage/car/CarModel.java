package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

/**
 * One car model; subclasses supply the stats, level limits and drawing offsets.
 */
public abstract class CarModel extends Tile {
	public abstract ArrayList<org.jbox2d.common.Vec2> getPaintLayers(float dt);
	public abstract float getSpeedFactor(CarState state);
	public abstract int getRaceValue(int level);
	public abstract int getAccelValue(int level);
	public abstract int getExtraValue(int level);
	public abstract int getLevelCount();
	public abstract float getGripFactor(CarState state);
	public abstract float getTopSpeed(CarState state);
	public abstract int getPartCount();
	public String getName6() {
		return "";
	}
	/**
	 * Subclasses may override this; CarModelItem uses it to choose the default wheels.
	 */
	public int getMaxLevel() {
		return 101;
	}
	public abstract float getHoodY();
	public abstract float getRoofY();
	public abstract float getSpoilerY();
	public abstract float getBumperY();
	public abstract float getRearWheelX();
	public abstract float getTrunkWidth();
	public abstract float getWheelRadius();
	public abstract float getRearRadius();
	public abstract float getTopOffset();
	public CarModel(int rank) {
		super(null, rank);
	}
	@Override
	public int getType() {
		// Matches the 33 that CarModGroup passes to ItemTree.
		return 33;
	}
	public Bitmap getImage(int color) {
		int rank = getRank();
		// Cache key per model and color; for example rank 2 with color 5 gives "2_5".
		String path = rank + "_" + color;
		Bitmap image = App.loadCachedBitmap("cars", path);
		if (image == null) {
			image = Utils.loadImage("cars/" + rank + "/chassis.png");
			// Color 6 keeps the chassis image without recoloring.
			if (color != 6) {
				image = ColorUtils.recolor(image, color);
			}
			if (image != null) {
				// some models draw extra layers below or above the chassis
				boolean top = rank == 4;
				boolean bottom = rank == 1 || rank == 3;
				// Rank 4 draws underlayer.png below the chassis; ranks 1 and 3 draw overlayer.png
				// above it.
				if (top || bottom) {
					image = Utils.drawToBitmap(image.getWidth(),
							image.getHeight(),
							new CarLayerDrawer(this, top, rank, image, bottom));
				}
			}
			// A null image is neither layered nor cached, and null is returned.
			if (image != null) {
				App.saveBitmapAsync(image, "cars", path);
			}
		}
		return image;
	}

	/*
	 * The driving game's view of the model. Offsets are in model pixels (App.scaleX screen
	 * pixels at car size 1) from the chassis centre; the outline is in world units of 50 model
	 * pixels. They are read from the values above: the rear wheel sits getRearWheelX() and the
	 * front wheel getTrunkWidth() from the centre, the pet rides at (getHoodY(), getRoofY()) and
	 * the driver at (getSpoilerY(), getBumperY()), which every model derives from the pet's place.
	 */

	/**
	 * Collision outline of the chassis: the same polygon as the paint layers.
	 */
	public ArrayList<org.jbox2d.common.Vec2> getOutline(float size) {
		return getPaintLayers(size);
	}

	/**
	 * Height of the chassis centre above the line the wheels stand on.
	 */
	public float getBodyY() {
		return getTopOffset();
	}

	public float getFrontWheelX() {
		return getTrunkWidth();
	}

	public float getRearWheelRadius() {
		return getWheelRadius();
	}

	public float getFrontWheelRadius() {
		return getRearRadius();
	}

	/**
	 * Where the pet sits; the y is negative for a place above the wheels' line.
	 */
	public float getChassisX() {
		return getHoodY();
	}

	public float getChassisY() {
		return getRoofY();
	}

	public float getDriverX() {
		return getSpoilerY();
	}

	public float getDriverY() {
		return getBumperY();
	}

	public Bitmap getBitmap(int color) {
		return getImage(color);
	}

	/*
	 * The same places under the names the garage preview (CharacterSprite) reads, where the two
	 * wheels are drawn as the "hands" left and right of the chassis: left is the rear wheel,
	 * right the front one. The anchor is where the pet sits, the bound where the companion rides.
	 */

	public float getBodyHeight() {
		return getBodyY();
	}

	public float getLeftHandX() {
		return getRearWheelX();
	}

	public float getRightHandX() {
		return getFrontWheelX();
	}

	/**
	 * Wheel radius; the preview scales the wheel image to twice this.
	 */
	public float getLeftHandSize() {
		return getRearWheelRadius();
	}

	public float getRightHandSize() {
		return getFrontWheelRadius();
	}

	public float getAnchorOffsetX() {
		return getChassisX();
	}

	public float getAnchorOffsetY() {
		return getChassisY();
	}

	public float getBoundOffsetX() {
		return getDriverX();
	}

	public float getBoundOffsetY() {
		return getDriverY();
	}

	/**
	 * Wheel motor speed in radians per second at car size 1: a third of the top speed, so the
	 * first engine level (180) gives 60 and the last (450) gives 150.
	 */
	public float getPower(CarState state) {
		return getTopSpeed(state) / 3f;
	}

	/**
	 * Suspension damping ratio at car size 1, from 0.65 at the first level up to 1.55.
	 */
	public float getDamping(CarState state) {
		return 0.5f + getSpeedFactor(state) * 0.1f;
	}

	/**
	 * Tyre friction at car size 1.
	 */
	public float getGrip(CarState state) {
		return getGripFactor(state);
	}

	public abstract int getMaxEngineLevel();
	public abstract int getMaxSuspensionLevel();
	public abstract int getMaxTireLevel();
}
