/*
 * A shop icon that opens the pet menu for its PetData on touch: it plays the click sound, switches
 * an OutsideView to section 2, entry 0, and then replaces the screen with a new PetMenu under the
 * same parent.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PetMenuButton extends IconShopItem {

    private PetData petData;

    public PetMenuButton(ScrollList parent, PetData petData) {

        super(parent, "pet");

        this.petData = petData;
    }

    @Override
    public void onTouch(float x, float y) {

        app.musicPlayer.play(SoundIds.click);

        if (view instanceof OutsideView) {

            ((OutsideView) view).setSection(2, 0);
        }

        view.setScreen(new PetMenu(app, screen, view, parent, petData));
    }
}
