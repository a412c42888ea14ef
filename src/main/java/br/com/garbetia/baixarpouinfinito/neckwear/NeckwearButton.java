/*
 * Shop entry that, when touched, plays a click and opens the neckwear menu for one avatar. The
 * menu gets a NeckwearSlot that pairs the game state's neckwear set with the avatar stored here.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class NeckwearButton extends IconShopItem {
   
   private Avatar avatar;
   
   public NeckwearButton(final ScrollList pTarget, final Avatar pHead) {
      super(pTarget, "neckwear");
      avatar = pHead;
   }
   
   @Override
   public void onTouch(final float pCurrentTouchX, final float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      // A new slot is built on every touch, so the menu reads the neckwear set held by screen at
      // that moment.
      view.setScreen(new NeckwearMenuScreen(
         app, screen, view, parent, true, null, null, 
         new NeckwearSlot(screen.neckwears, avatar)
      )); 
   }
}
