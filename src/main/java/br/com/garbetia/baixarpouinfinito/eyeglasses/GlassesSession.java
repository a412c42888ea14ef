/*
 * GlassesSession is a shop session that also carries the eyeglasses save state shared by the style
 * lists, rows and select dialog.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class GlassesSession extends ShopItem {
	/**
	 * Screens read and write the worn frame through this field's current entry.
	 */
	public GlassesSaveState state;
	
	public GlassesSession(GlassesSaveState state, br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product, boolean pending, Avatar avatar) {
		super(product, pending, avatar);
		this.state = state;
	}
}
