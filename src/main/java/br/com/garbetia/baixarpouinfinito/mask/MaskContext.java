/*
 * A ShopItem that also carries a MaskState. The mask scenes and buttons use the public shop field
 * to read and change the selected mask.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class MaskContext extends ShopItem {
    
    public MaskState shop;

    public MaskContext(MaskState shop, br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product, boolean unlocked,
            Avatar avatar) {
        super(product, unlocked, avatar);
        this.shop = shop;
    }
}
