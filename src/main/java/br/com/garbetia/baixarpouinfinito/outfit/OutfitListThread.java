/*
 * Background thread that renders OutfitItem previews for an OutfitListScreen. It copies the
 * screen's game state, forces a neutral, healthy, fully grown look in preview mode, and builds one
 * avatar with eye color 1 at 0.3 scale. That same avatar goes to each OutfitItem in list order,
 * and other items are skipped.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorNode;

import java.util.ArrayList;

class OutfitListThread extends Thread {
   final OutfitListScreen owner;
   final ArrayList items;
   
   OutfitListThread(final OutfitListScreen owner, final ArrayList items) {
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
      renderer.eyes.setColor((EyeColorNode) preview.eyeColors.getItem(1));
      renderer.setScale(0.3F);
      // All items share one avatar, so each renderPreview starts from any hair style and outfit
      // left by an earlier miss.
      for (Item temp : (ArrayList<Item>) items) {
         if (temp instanceof OutfitItem) {
            ((OutfitItem) temp).renderPreview(renderer);
         }
      }
   }
}
