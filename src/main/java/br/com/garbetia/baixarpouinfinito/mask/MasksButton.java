/*
 * The shop's mask entry button. A tap plays the tap sound and opens the top-level MaskListScene
 * with the remove row allowed and no category or preset list, so the rows come from the shop
 * owner's sub-nodes.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class MasksButton extends IconShopItem {
    
    private MaskContext owner;
    
    public MasksButton(ScrollList scene, MaskContext owner) {
        super(scene, "masks");
        this.owner = owner;
    }
    
    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        
        this.view.setScreen(new MaskListScene(this.app, this.screen, this.view,
                this.parent, true, null, null, this.owner));
    }
}
