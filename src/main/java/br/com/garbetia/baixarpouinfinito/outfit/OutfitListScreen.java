/*
 * Scrolling list of outfit groups, titled with the outfit's title or, at the top level, the
 * generic outfits string. createItems may add a remove button, then adds an OutfitItem for each
 * non-selectable node. It then starts an OutfitListThread over the same list to fill in the
 * previews.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class OutfitListScreen extends ScrollList {
   
   /**
    * When true and an outfit is selected, a remove button heads the list.
    */
   private boolean useDefault;
   private Outfit outfit;
   private ArrayList<Node> subItems;
   private Avatar character;
   
   public OutfitListScreen(final App pApp, final GameState pState, final AppView pView,
      final Dialog2 pPreviousScreen, final boolean pEnabled,
      final Outfit pOutfit, final ArrayList<Node> pItems, final Avatar pCharacter) {
      super(
         pApp, pState, pView, pPreviousScreen, true, pOutfit == null ?
         App.getStringById(R.string.outfits) : pOutfit.getTitle()
      );
      useDefault = pEnabled;
      outfit = pOutfit;
      subItems = pItems;
      character = pCharacter;
   }

   @Override
   public ArrayList<Item> createItems() {
      final ArrayList<Item> items = new ArrayList<Item>();
      if (useDefault && screen.outfits.selected != null) {
         items.add(new RemoveOutfitButton(this, character));
      }
      // The nodes come from the collection owner's top-level sub-nodes when no outfit is given.
      // Otherwise they come from the passed list, or from the outfit's own children if that list
      // is null.
      for (Node obj : (outfit == null ? screen.outfits.owner.getSubNodes() : (subItems != null ? subItems : outfit.getChildren()))) {
         // Selectable nodes are skipped, and every other node must be an Outfit or the cast
         // throws.
         if (!obj.isSelectable()) {
            items.add(new OutfitItem(this, (Outfit) obj, character));
         }
      }
      // background item rendering thread
      (new OutfitListThread(this, items)).start();
      return items;
   }
}
