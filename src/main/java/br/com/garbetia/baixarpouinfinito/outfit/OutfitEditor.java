/*
 * Purchase dialog for one outfit holder that also dresses a live avatar. onDone puts the current
 * outfit on the avatar, and fireClose restores the saved selection before the base close runs. A
 * completed buy records the current item as the selection, and needsAdult compares the pet's
 * growth with the outfit's scale.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;

import java.util.ArrayList;

public class OutfitEditor extends ItemDialog {
   
   private Avatar character;

   public OutfitEditor(final App pApp, final GameState pState, final AppView pView, 
      final Dialog2 pPreviousScreen, final ArrayList<LockableItem> pAllItems, 
      final LockableItem pItem, final Avatar pCharacter) {
      super(pApp, pState, pView, pPreviousScreen, pAllItems, pItem, false);
      character = pCharacter;
   }
   
   @Override
   protected void completeBuy(final boolean pAdult) {
      // The selection changes only when no adult step is pending, and the save and modified flags
      // are raised only if the selection actually differs.
      if (!adultPending) {
         if (screen.outfits.selected != currentItem) {
            screen.outfits.selected = (OutfitHolder) currentItem;
            screen.saveNeeded = true;
            screen.modified = true;
         }
      }
      // The avatar is refreshed only when pAdult is false, and always before the base completeBuy.
      if (!pAdult) {
         character.refresh();
      }
      super.completeBuy(pAdult);
   }
   
   @Override
   protected String getTitle() {
      return ((WearableItem) currentItem.manager).getDisplayName();
   }

   @Override
   public void fireClose() {
      character.setOutfit(screen.outfits.selected);
      super.fireClose();
   }
   
   @Override
   protected void onDone() {
      character.setOutfit((OutfitHolder) currentItem);
   }
   
   @Override
   protected boolean needsAdult() {
      // Example: growth 0.5 against an outfit scale of 1.0 needs adult, while growth equal to the
      // scale does not.
      return screen.growth  < ((OutfitHolder) currentItem).getOutfit().scale;
   }
}
