package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

/**
 * The eyeglasses worn by a character. It is a glasses record like any other, so anything that
 * takes a GlassesEntry takes this too; null means no eyeglasses.
 */
public class EyeglassEntry extends GlassesEntry {
	public EyeglassEntry(Tile glasses, ItemCollection owner) {
		super(glasses, owner);
	}
}
