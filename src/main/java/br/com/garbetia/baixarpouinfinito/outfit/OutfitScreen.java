/*
 * Card list for the tiles of one Outfit. createItems gets or creates an OutfitHolder for each
 * tile, wraps it in an OutfitCard, and starts an OutfitPreviewThread to render the previews.
 * dismiss refreshes each card's status label when dismissed is set, then runs the base dismiss.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class OutfitScreen extends ScrollList {
   
   private Outfit outfit;
   private Avatar character;
   
   public OutfitScreen(final App pApp, final GameState pState, final AppView pView,
      final Dialog2 pPreviousScreen, final Outfit pOutfit, final Avatar pCharacter) {
      super(pApp, pState, pView, pPreviousScreen, true, pOutfit.getTitle());
      outfit = pOutfit;
      character = pCharacter;
   }
   
   @Override
   public ArrayList<Item> createItems() {
      final ArrayList<Item> items = new ArrayList<Item>();
      // Every card gets this same list, so once the loop ends each card holds a reference to all
      // the holders.
      final ArrayList<LockableItem> catalog = new ArrayList<LockableItem>();
      for (Tile item : outfit.getTiles()) {
         // Holders come from the game state's outfit set, so the cards and the editor work on the
         // same entries that OutfitSet saves.
         final OutfitHolder temp = (OutfitHolder) screen.outfits.getOrCreate(item);
         catalog.add(temp);
         items.add(new OutfitCard(this, catalog, temp, character));
      }
      // background item rendering thread
      new OutfitPreviewThread(this, items).start();
      return items;
   }
   
   @Override
   public void dismiss() {
      if (dismissed) {
         // refresh the status labels of the cards
         for (Item temp : items) {
            if (temp instanceof OutfitCard) {
               ((OutfitCard) temp).updateLabel();
            }
         }
      }
      super.dismiss();
   }
}
