/*
 * Shop entry for windows: on touch it plays a click, scrolls the outside view to position (1, 0)
 * when that is the current view, and opens the design list, passing the panel down through the
 * window screens.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

public class WindowSectionButton extends IconShopItem {

    private PanelView panel;

    public WindowSectionButton(ScrollList screen, PanelView panel) {
        super(screen, "windows");

        this.panel = panel;
    }

    @Override
    public void onTouch(float touchX, float touchY) {
        app.musicPlayer.play(SoundIds.CLICK);

        if (view instanceof OutsideView) {
            ((OutsideView) view).scrollTo(1, 0);
        }

        view.setScreen(new WindowDesignScreen(app, screen, view, parent, panel));
    }
}
