/*
 * Background thread that prepares neckwear previews for a NeckwearMenuScreen. It copies the
 * screen's game state and forces a neutral, healthy, fully grown look in preview mode. It then
 * renders one sample bitmap of an avatar at 0.3 scale with hair style 1 and eye color 1. That
 * bitmap goes, with two empty sparse arrays, to every NeckwearSelector in the given list, and
 * other item types are skipped.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.network2.customize.hair.HairStyle;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorNode;

import java.util.ArrayList;

class NeckwearPreviewThread extends Thread {
   
   final NeckwearMenuScreen owner;
   final ArrayList items;
   
   NeckwearPreviewThread(final NeckwearMenuScreen owner, final ArrayList items) {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void run() {
      // separate state with a neutral look, used only for the previews
      final GameState preview = owner.screen.copy();
      preview.growth = (float) 1.0;
      preview.dirt = 0;
      preview.health = 80;
      preview.sleeping = false;
      preview.sick = false;
      preview.dirty = false;
      preview.hungry = false;
      preview.tired = false;
      preview.previewMode = true;
      
      Avatar renderer = new Avatar(owner.app, preview);
      renderer.initialize();
      renderer.setHairStyle((HairStyle) preview.hairStyles.getById(1));
      renderer.eyes.setColor((EyeColorNode) preview.eyeColors.getItem(1));
      renderer.setScale(0.3F);
      // The sample is rendered once, before the loop, so all selectors receive the same bitmap.
      final Bitmap sample = renderer.renderBitmap();
      // Both arrays start empty, and the same two instances are passed to every selector in the
      // loop.
      final SparseArray<ArrayList<Tile>> isoBackItems = new SparseArray<ArrayList<Tile>>();
      final SparseArray<ArrayList<Node>> isoFrontItems = new SparseArray<ArrayList<Node>>();
      for (Item temp : (ArrayList<Item>) items) {
         if (temp instanceof NeckwearSelector) {
            ((NeckwearSelector) temp).applyPreview(
               sample, 0.3F,
               isoBackItems, isoFrontItems
            );
         }
      }
   }
}
