/*
 * List entry for one Outfit node. A touch opens a nested OutfitListScreen when the outfit has
 * children, and otherwise an OutfitScreen of its cards. renderPreview is called from
 * OutfitListThread. It sets the entry's image from a bitmap cache, or renders the bitmap with the
 * shared avatar and caches it.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.customize.hair.HairStyle;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class OutfitItem extends ImageItem {
   
   private Outfit outfit;
   private Avatar character;
   
   public OutfitItem(final ScrollList pList, final Outfit pItem, final Avatar pCharacter) {
      super(pList, null, pItem.getCaption());
      outfit = pItem;
      character = pCharacter;
   }
   
   @Override
   public void onTouch(final float pCurrentTouchX, final float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      final ArrayList<Node> group = outfit.getChildren();
      if (group != null) {
         view.setScreen(new OutfitListScreen(
            app, screen, view, parent, false,  
            outfit, group, character
         )); 
      } else {
         view.setScreen(new OutfitScreen(
            app, screen, view, parent, outfit, character
         )); 
      }
   }
   
   public void renderPreview(final Avatar pGame) {
      // The cache key is "c" plus the preview id, for example "c42", under outfits/previews.
      final String cash = "c" + outfit.getPreviewId();
      Bitmap preview = App.loadCachedBitmap("outfits/previews", cash);
      // On a cache miss, the given avatar takes this outfit's hair style and outfit before
      // rendering. Those changes stay on the avatar for later entries.
      if (preview == null) {
         // create accessory avatar preview
         pGame.setHairStyle((HairStyle) screen.hairStyles.getById(outfit.getHairStyleId()));
         pGame.setOutfit((OutfitHolder) screen.outfits.getItemByResource(outfit.getOutfitId()));
         preview = pGame.renderBitmap();
         App.saveBitmapAsync(preview, "outfits/previews", cash);
      }
      setImage(preview);
      // Bottom-aligns the image at 103 * scale.
      image.y = 103 * scale  - image.height;
   }
}
