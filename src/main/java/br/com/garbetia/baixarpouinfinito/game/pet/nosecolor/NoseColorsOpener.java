package br.com.garbetia.baixarpouinfinito.game.pet.nosecolor;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class NoseColorsOpener extends IconShopItem {

    /**
     * Passed on to the list so its buttons and dialogs share one purchase state.
     */
    private PetPurchaseTask state;

    public NoseColorsOpener(ScrollList parent, PetPurchaseTask state) {
        super(parent, "pet_nose_colors");

        this.state = state;
    }

    @Override
    public void onTouch(float v1, float v2) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new NoseColorsView(app, screen, view, parent, state));
    }
}
