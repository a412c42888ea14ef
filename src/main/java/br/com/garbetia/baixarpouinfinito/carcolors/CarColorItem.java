/*
 * Represents one car color by its rank. The rank is both its color id and the key passed to
 * ColorUtils for its color value and its name resource.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class CarColorItem extends Tile {

	public CarColorItem(int rank) {
		super(null, rank);
	}

	@Override
	public int getPrice(LockableItem item) {
		return item.owner.ownerItem.getLimit();
	}

	public int getColorId() {
		return getRank();
	}

	/**
	 * Adds 0xFF000000, the opaque alpha byte of an Android ARGB int, to the color that ColorUtils
	 * returns for the rank.
	 */
	public int getColorValue() {
		return 0xFF000000 + ColorUtils.getColor(getRank());
	}

	public String getColorName() {
		String strName = ColorUtils.getColorName(getRank());
		strName = App.getStringByName(strName);
		return strName;
	}

	@Override
	public int getBonus(LockableItem item) {
		return item.owner.ownerItem.getCost();
	}

	@Override
	public int getType() {
		return 34;
	}

}
