/*
 * Background thread that renders OutfitCard previews for an OutfitScreen. It copies the screen's
 * game state, forces a neutral, healthy, fully grown look in preview mode, and builds one avatar
 * with eye color 1. It passes that avatar to renderCard on each OutfitCard in order, skipping
 * other items.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorNode;

import java.util.ArrayList;

class OutfitPreviewThread extends Thread {
   final OutfitScreen owner;
   final ArrayList items;
   
   OutfitPreviewThread(final OutfitScreen owner, final ArrayList items) {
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
      // 0.48 is also the scale that OutfitCard.renderCard passes to renderPreview.
      renderer.setScale(0.48F);
      // Cards are rendered one after another on this thread with the same avatar instance.
      for (Item temp : (ArrayList<Item>) items) {
         if (temp instanceof OutfitCard) {
            ((OutfitCard) temp).renderCard(renderer);
         }
      }
   }
}
