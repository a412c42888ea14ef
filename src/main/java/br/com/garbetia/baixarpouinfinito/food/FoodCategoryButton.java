/*
 * A menu button for one food category whose image and caption come from that category. A tap plays
 * the tap sound and opens a FoodItemsScene listing the category's dishes.
 */
package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class FoodCategoryButton extends ImageItem {
    
    private FoodCategory category;
    
    public FoodCategoryButton(ScrollList scene, FoodCategory category) {
        // The image path is built from the icon name, e.g. category 500 loads
        // "food/milkshake.png".
        super(scene, Utils.loadImage("food/" + category.getIconName() + ".png"),
                category.getTitle());

        this.category = category;
    }

    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);

        this.view.setScreen(new FoodItemsScene(this.app, this.screen, this.view,
                this.parent, this.category));
    }
}
