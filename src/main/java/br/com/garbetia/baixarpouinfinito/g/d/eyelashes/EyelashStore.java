/*
 * Shop state for eyelashes. The base ShopItem holds the product avatar that setEyelashes is
 * applied to and the unlocked flag, while progress holds the collection and selection that every
 * eyelash screen shares.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class EyelashStore extends ShopItem {
	public EyelashProgress progress;

	public EyelashStore(EyelashProgress progress, Avatar product, boolean unlocked, Avatar avatar) {
		super(product, unlocked, avatar);
		this.progress = progress;
	}
}
