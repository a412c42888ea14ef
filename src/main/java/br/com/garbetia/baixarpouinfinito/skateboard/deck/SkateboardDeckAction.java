/*
 * Shop icon that opens the deck design menu. It gives the menu a new WheelHolder built from the
 * screen's deck collection, the skateboard sprite and the pet, which all later deck screens share.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class SkateboardDeckAction extends IconShopItem {

    private SpinnerSprite skateboard;
    private Avatar pet;

    public SkateboardDeckAction(ScrollList paramScrollList,
                                SpinnerSprite paramSkate,
                                Avatar paramPet) {
        super(paramScrollList, "skateboard_deck");
        skateboard = paramSkate;
        pet = paramPet;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // Passing null for both the design and the list makes DesignListScreen show the root
        // designs with the "select design" title. Each touch builds a fresh holder.
        view.setScreen(new DesignListScreen(app,
                screen, view, parent, null, null,
                new WheelHolder(screen.decks,
                skateboard, pet)));
    }
}
