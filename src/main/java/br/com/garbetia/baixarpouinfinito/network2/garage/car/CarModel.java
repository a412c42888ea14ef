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
	public abstract float getBodyY();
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
				image = ColorUtils.applyColor(image, color);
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
	public abstract int getMaxEngineLevel();
	public abstract int getMaxSuspensionLevel();
	public abstract int getMaxTireLevel();
}
