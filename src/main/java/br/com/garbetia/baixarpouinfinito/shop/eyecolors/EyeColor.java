/*
 * Describes one eye color in the shop, keyed by rank 1 to 11. Switch tables map each rank to a
 * display name, an RGB color, a coin price and a bonus, and any rank outside a table gets that
 * table's default value.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

public class EyeColor extends Tile {
	
	public EyeColor(int rank) {
		super(null, rank);

	}
	
	@Override
	public int getType() {

		// item type of the eye colors
		return 4;
	}
	
	/**
	 * Maps a rank to the index that ColorUtils.getColorName takes. Rank 4 maps to 0, the same as
	 * the default, but getName2 never looks it up for rank 4.
	 */
	private int getIconIndex() {
		switch (this.getRank()) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 16;
		case 4:
			return 0;
		case 5:
			return 20;
		case 6:
			return 12;
		case 7:
			return 5;
		case 8:
			return 10;
		case 9:
			return 7;
		case 10:
			return 6;
		case 11:
			return 15;
		default:
			return 0;
		}
	}

	public String getName2() {
		if (this.getRank() == 4) {
			return App.getStringByName("hazel");
		}
		
		return App.getStringByName(ColorUtils.getColorName(this.getIconIndex()));
	}
	
	@Override
	public int getPrice(LockableItem item) {
		// For example, rank 8 costs 20, while ranks 1 to 6 fall to the default price of 1.
		switch (this.getRank()) {
		case 10:
			return 22;
		case 11:
			return 22;
		case 7:
			return 20;
		case 8:
			return 20;
		case 9:
			return 20;
		default:
			return 1;
		}

	}
	
	/**
	 * Returns 24-bit RGB with no alpha, and EyeColorCard adds Color.BLACK to make it opaque. Rank
	 * 1 and unknown ranks give 0, which becomes opaque black.
	 */
	public int getColor() {
		switch (this.getRank()) {
		
		case 2:
			return 0x917144;
		case 3:
			return 0x36B42C;
		case 4:
			return 0xC8A000;
		case 5:
			return 0x919191;
		case 6:
			return 0x59C0DE;
		case 7:
			return 0xE4921D;
		case 8:
			return 0x9D61D8;
		case 9:
			return 0xFF65E0;
		case 10:
			return 0xE00000;
		case 11:
			return 0x0FD1AA;
		case 1:

		default:
			return 0;
		} 
	}
	
	@Override
	public int getBonus(LockableItem item) {
		// Rank 1 and unknown ranks give 0. For example, rank 10 gives 499.
		switch (this.getRank()) {
			case 2:
				return 249;
			case 3:
				return 299;
			case 4:
				return 249;
			case 5:
				return 249;
			case 6:
				return 299;
			case 7:
				return 399;
			case 8:
				return 399;
			case 9:
				return 399;
			case 10:
				return 499;
			case 11:
				return 499;
			default:
				return 0;
		}
	}
}
