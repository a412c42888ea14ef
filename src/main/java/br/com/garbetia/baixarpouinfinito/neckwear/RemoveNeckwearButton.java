/*
 * List button with the remove icon and label that takes off the current neckwear. It clears the
 * set's selection, tells the slot's parent to wear no neckwear, and then closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveNeckwearButton extends ImageItem {
   
   private NeckwearSlot slot;
   
   public RemoveNeckwearButton(final ScrollList pTarget, final NeckwearSlot pChest) {
      super(pTarget, Utils.loadImage("icons/remove.png"), pTarget.app.getString(R.string.remove));
      slot = pChest;
   }
   
   @Override
   public void onTouch(final float pCurrentTouchX, final float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      // Once selected is null, toJson no longer writes the "a" key for this set.
      slot.neckwear.selected = null;
      slot.parent.setNeckwear((NeckwearPartHolder) null);
      view.clearScreen();
   }
}
