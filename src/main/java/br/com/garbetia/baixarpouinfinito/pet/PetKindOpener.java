/*
 * A shop icon tile that opens the pet kind list for the given pet data, keeping this tile's parent
 * list as that screen's parent.
 */
package br.com.garbetia.baixarpouinfinito.pet;

import br.com.garbetia.baixarpouinfinito.entity.pet.PetData;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PetKindOpener extends IconShopItem {
    private PetData petData;

    /**
     * The icon is looked up by the key "pet_kinds".
     */
    public PetKindOpener(ScrollList parent, PetData data) {
        super(parent, "pet_kinds");
        petData = data;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new PetKindScreen(app, screen, view, parent, petData));
    }
}
