/*
 * A list row that takes the mask off. A tap clears the shop's selected mask, sets the product's
 * mask to null, then closes the current screen.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class RemoveMaskButton extends ImageItem {
    
    private MaskContext owner;
    
    public RemoveMaskButton(ScrollList scene, MaskContext owner) {
        // The row has an icon only, with an empty caption.
        super(scene, Utils.loadImage("icons/remove.png"), "");
        this.owner = owner;
    }
    
    @Override
    public void onTouch(float x, float y) {
        this.app.musicPlayer.play(SoundIds.TAP);
        
        this.owner.shop.selected = null;
        this.owner.product.setMask((MaskHolder) null);
        this.view.clearScreen();
    }
}
