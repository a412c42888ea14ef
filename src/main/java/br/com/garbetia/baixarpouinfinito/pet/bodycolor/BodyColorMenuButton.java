/*
 * Shop icon that, on touch, plays the click sound and opens BodyColorScreen with the
 * PetPurchaseTask it was given, so that screen and the editors it opens work on the same task as
 * the other pet color menus.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BodyColorMenuButton extends IconShopItem {

    private PetPurchaseTask petStore;

    public BodyColorMenuButton(ScrollList parent, PetPurchaseTask petStore) {

        super(parent, "pet_body_colors");

        this.petStore = petStore;
    }

    @Override
    public void onTouch(float x, float y) {

        app.musicPlayer.play(SoundIds.click);

        view.setScreen(new BodyColorScreen(app, screen, view, parent, petStore));
    }
}
