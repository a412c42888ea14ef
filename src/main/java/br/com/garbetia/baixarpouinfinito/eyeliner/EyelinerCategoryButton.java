/*
 * Shop entry for the eyeliner category: a touch plays the click sound and replaces the view's
 * screen with the eyeliner main list, built with showNone set to true and the shared session.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class EyelinerCategoryButton extends IconShopItem
{

    private EyelinerSession session;

    public EyelinerCategoryButton(ScrollList parent, EyelinerSession session)
    {
        super(parent, "eyeliners");
        this.session = session;
    }

    @Override
    public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new EyelinerMainScreen(app, screen, view, this.parent, true, session));
    }

}
