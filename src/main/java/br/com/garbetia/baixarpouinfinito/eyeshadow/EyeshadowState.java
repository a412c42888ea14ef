/*
 * Shop entry that ties an EyeshadowCatalog to the avatar. The eyeshadow pages and buttons read its
 * catalog, items, product, unlocked flag and parent.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class EyeshadowState extends ShopItem {
	
	public EyeshadowCatalog catalog;

	public EyeshadowState(EyeshadowCatalog aCatalog, br.com.garbetia.baixarpouinfinito.character.avatar.Avatar aShop, boolean aUnlocked, Avatar aProduct) {
		super(aShop, aUnlocked, aProduct);
		catalog = aCatalog;
	}
	
}
