/*
 * Menu button for one beard style that opens the list of that style's colours.
 */
package br.com.garbetia.baixarpouinfinito.beards;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class BeardStyleButton extends TextItem {

    private BeardStyle style;

    private Avatar avatar;

    public BeardStyleButton(ScrollList s, BeardStyle style, Avatar avatar) {
        
        // The button is 440 by 110 and shows the style's title and its preview bitmap, which is
        // loaded when the button is created.
        super(s, 110 * 4, 110, style.getTitle(), style.getPreviewBitmap(), true);
        
        this.style = style;

        this.avatar = avatar;
    }

    @Override
    public void onTouch(float x, float y) {
        
        app.musicPlayer.play(SoundIds.CLICK);
        // The same Avatar is passed on, so choices made in the colour list act on this avatar.
        view.setScreen(new BeardStyleScreen(app, screen, view, parent, style, avatar));
    }
}
