/*
 * Builds a shop icon whose image path and label both come from one name: "garden" loads
 * icons/shops/garden.png and the string resource named garden.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public abstract class IconShopItem extends ImageItem {
    
    public IconShopItem(ScrollList screen, String filename) {
        super(screen,
                Utils.loadImage("icons/shops/" + filename + ".png"),
                App.getStringByName(filename));
    }
}
