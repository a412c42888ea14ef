/*
 * Base state for one shop section. It keeps the avatar that chosen items are applied to (product),
 * whether the section is unlocked, and a second avatar that goes to ItemGroup.
 */
package br.com.garbetia.baixarpouinfinito.shop;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class ShopItem extends ItemGroup{

    public br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product;
    public boolean unlocked;

    public ShopItem(br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product, boolean unlocked, Avatar avatar) {
        super(avatar);

        this.product = product;
        this.unlocked = unlocked;
    }
}
