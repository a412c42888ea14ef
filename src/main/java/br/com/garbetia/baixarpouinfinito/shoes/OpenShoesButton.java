/*
 * Shop icon that, when touched, plays a click and opens the top-level shoe category screen. It
 * passes no shoe, so the screen lists the session state owner's root shoes, and it allows the
 * remove option.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class OpenShoesButton extends IconShopItem {

    private ShoeSession session;
    
    public OpenShoesButton(ScrollList parent, ShoeSession session) {
        super(parent, "shoes");
        this.session = session;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new ShoeCategoryScreen(app, screen, view, parent, true, 
                null, null, session));
    }

}
