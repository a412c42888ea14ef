/*
 * Shop icon that opens the skateboard menu: a touch plays the click sound and, when the current
 * view is an OutsideView, sets its section to 5, 4. It then replaces the screen with a
 * SkateboardScreen that is built on the current screen, view and parent.
 */
package br.com.garbetia.baixarpouinfinito.skateboard;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class SkateboardOpenAction extends IconShopItem {

    public SkateboardOpenAction(ScrollList paramScrollList) {
        super(paramScrollList, "skateboard");
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // The section is only set when the view is an OutsideView, so other views skip that step
        // and still get the new screen.
        if ((view instanceof OutsideView)) {
            ((OutsideView) view).setSection(5, 4);
        }
        view.setScreen(new SkateboardScreen(app, screen, view, parent));
    }
}
