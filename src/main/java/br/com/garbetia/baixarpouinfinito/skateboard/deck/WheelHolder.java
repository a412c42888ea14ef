package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;

/**
 * State shared by the deck screens: the session with the chosen deck and the sprite that previews
 * it.
 */
public class WheelHolder extends ItemGroup {
    public SpinnerSprite screen;
    public WheelSession session;

    public WheelHolder(WheelSession wheelSession, SpinnerSprite spinnerSprite, Avatar avatar) {
        super(avatar);
        this.screen = spinnerSprite;
        this.session = wheelSession;
    }
}
