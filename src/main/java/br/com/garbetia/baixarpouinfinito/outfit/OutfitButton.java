/*
 * Shop entry for outfits: a touch plays a click and opens the top-level OutfitListScreen for the
 * stored avatar. Passing true with no outfit and no sub-list makes that screen list the catalog's
 * top-level nodes and offer a remove button while an outfit is selected.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class OutfitButton extends IconShopItem {
   
   private Avatar character;
   
   public OutfitButton(final ScrollList pTarget, final Avatar pCharacter) {
      super(pTarget, "outfits");
      character = pCharacter;
   }
   
   @Override
   public void onTouch(final float pCurrentTouchX, final float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      view.setScreen(new OutfitListScreen(
         app, screen, view, parent, true, 
         null, null, character
      )); 
   }
}
