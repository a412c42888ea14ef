/*
 * An eyeglass frame style whose value encodes a color. getItems builds 21 Eyeglasses (i = 0 to
 * 20), adding 100000 * i to the pack value, and getPreview takes the first one's front image.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

import java.util.ArrayList;

public class EyeglassPack extends FrameStyle
{
	public EyeglassPack(int value) {
		super(value);
	}
	
	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = new ArrayList<Tile>();
		int v = getValue();
		for (int i = 0; i <= 20; i ++)
			items.add(new Eyeglasses(this, 100000 * i + v));
		return items;
	}

	@Override
	public String getName() {
		// The thousands digits select the color, so a value of 12345 gives 12345 / 1000 = 12, then
		// 12 % 100 = 12 as the color index.
		return App.getStringByName(ColorUtils.getColorName((getValue() / 1000) % 100));
	}
	
	public Bitmap getPreview() {
		// This rebuilds all 21 tiles on every call just to read the first one.
		return ((Eyeglasses)getItems().get(0)).getFrontImage();
	}
}
