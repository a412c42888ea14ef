/*
 * Button with the remove icon in the outfit list. It clears the game state's outfit selection,
 * takes the outfit off the stored avatar, and closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveOutfitButton extends ImageItem {
   
   /**
    * Holds the avatar whose outfit is removed.
    */
   private Avatar outfit;  
   
   public RemoveOutfitButton(final ScrollList pTarget, final Avatar pOwner) {
      super(pTarget, Utils.loadImage("icons/remove.png"), pTarget.app.getString(R.string.remove));
      outfit = pOwner;
   }
   
   @Override
   public void onTouch(final float pCurrentTouchX, final float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      // With selected null, toJson omits the "a" key and OutfitListScreen no longer adds this
      // button.
      screen.outfits.selected = null;
      outfit.setOutfit((OutfitHolder) null);
      view.clearScreen();
   }
}
