/*
 * Shop section state for eye colors. It adds the manager whose selection the screen, the cards and
 * the dialog all read and change.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class EyeColorState extends ShopItem {

    public EyeColorManager manager;

    public EyeColorState(EyeColorManager manager, br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product, boolean unlocked, Avatar avatar) {
        super(product, unlocked, avatar);

        this.manager = manager;
    }
}
