/*
 * List entry for one window design: it starts with no image, gets the design's preview when
 * openColorScreen is called, and on touch plays a click and opens the color list for that design,
 * passing the panel along.
 */
package br.com.garbetia.baixarpouinfinito.house.windows;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

public class ColorChoiceButton extends ImageItem {

    private WindowSet set;
    private PanelView panel;

    public ColorChoiceButton(ScrollList parentScreen, WindowSet set, PanelView panel) {
        super(parentScreen, null, "");

        this.set = set;
        this.panel = panel;
    }

    @Override
    public void onTouch(float touchX, float touchY) {
        app.musicPlayer.play(SoundIds.CLICK);
        view.setScreen(new WindowColorScreen(app, screen, view, parent, set, panel));
    }

    public void openColorScreen() {
        // Sets the button image to the set's preview; WindowDesignLoader calls this from its own
        // thread.
        setImage(set.getPreview());
    }
}
