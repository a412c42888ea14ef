/*
 * One eyeshadow shade whose rank is 100 plus its shade index. Its colour and label come from
 * ColorUtils by that index, and its price is a flat 25.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeshadowItem extends Tile {
	
	public EyeshadowItem(int aRank) {
		super(null, aRank);
	}
	
	/**
	 * Rank 107 gives index 7.
	 */
	private int shadeIndex() {
		return getRank() - 100;
	}

	@Override
	public int getType() {
		return 27;
	}

	@Override
	public int getPrice(LockableItem aSlot) {
		return 25;
	}
	
	public int getColor() {
		final int index = shadeIndex();
		int color;
		// Index 1 gives 0, which is fully transparent in ARGB, and index 18 gives opaque
		// 0xffeeeeee; every other index is looked up in ColorUtils.
		switch (index) {
		case 1:
			color = 0;
			break;
		case 18:
			color = 0xffeeeeee;
			break;
		default:
			color = ColorUtils.getColor(index);
		}
		return color;
	}

	@Override
	public int getBonus(LockableItem aHolder) {
		return 349;
	}

	public String getLabel() {
		// ColorUtils gives a string resource name, which App turns into display text.
		return App.getStringByName(ColorUtils.getColorName(shadeIndex()));
	}

}
