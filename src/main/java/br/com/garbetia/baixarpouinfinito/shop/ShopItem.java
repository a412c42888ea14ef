package br.com.garbetia.baixarpouinfinito.shop;

import br.com.garbetia.baixarpouinfinito.model.Product;
import br.com.garbetia.baixarpouinfinito.model.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

/**
 * Base shop entry holding the product it applies to and its unlocked flag.
 */
public class ShopItem extends ItemGroup{

    public Product product;
    public boolean unlocked;

    public ShopItem(Product product, boolean unlocked, Avatar avatar) {
        super(avatar);

        this.product = product;
        this.unlocked = unlocked;
    }
}
