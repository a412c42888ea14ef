/*
 * Row that takes off the worn headband. HeadbandsScreen adds it only when showRemove is set and a
 * headband is selected. A tap clears manager.selected, tells the parent to show no headband, and
 * clears the view's screen.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveButton extends ImageItem {
    
    private HeadbandContext context;
    
    public RemoveButton(ScrollList parent, HeadbandContext context) {
        super(parent, Utils.loadImage("icons/remove.png"), "");
        this.context = context;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.tap);
        context.manager.selected = null;
        // The null is typed as HeadbandHolder, the argument type the other showItem calls pass.
        context.parent.showItem((HeadbandHolder)null);
        view.clearScreen();
    }
}
