/*
 * Unequip button that is placed above a shoe list. On touch it clears the session's selected
 * piece, tells the session's parent to show no shoes, and clears the screen.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class RemoveButton extends ImageItem {
    
    private ShoeSession session;
    
    public RemoveButton(ScrollList parent, ShoeSession session) {
        super(parent, Utils.loadImage("icons/remove.png"), "");
        this.session = session;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // With the selection cleared, ShoeState.toJson writes no "a" key on the next save.
        session.state.selectedItem = null;
        session.parent.setShoes((ShoePieceItem) null);
        view.clearScreen();
    }

}
