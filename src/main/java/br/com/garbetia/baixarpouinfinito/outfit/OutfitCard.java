/*
 * List card for one outfit holder, 440 wide and as tall as the outfit's owner item. It draws a
 * preview sprite, the outfit name, and a status icon with text. The preview starts empty and is
 * filled by renderCard, which OutfitPreviewThread calls from its own thread. The status comes from
 * updateLabel, which runs in the constructor and again when OutfitScreen is dismissed with
 * dismissed set. Touching the card opens an OutfitEditor over the full holder list.
 */
package br.com.garbetia.baixarpouinfinito.outfit;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class OutfitCard extends Item {
   
   private Sprite preview;
   private TextLabel titleLabel;
   private OutfitHolder holder;
   private Sprite statusIcon;
   private TextLabel statusText;
   private Avatar character;
   /**
    * The holder list for the whole screen, handed unchanged to OutfitEditor on touch.
    */
   private ArrayList<LockableItem> items;
   
   public OutfitCard(final ScrollList pList, final ArrayList<LockableItem> pAllItems, 
      final OutfitHolder pHolder, final Avatar pCharacter) {
      super(pList, 440, pHolder.getOutfit().getOwnerItem().getHeight());
      items = pAllItems;
      holder = pHolder;
      character = pCharacter;
      preview = new Sprite(null);
      titleLabel = new TextLabel(
         pHolder.getOutfit().getDisplayName(), 
         26, Color.WHITE, 5, Color.BLACK, pList.app.typeface, 205 * scale
      );
      // The title starts at 220 * scale and is centred vertically on the card.
      titleLabel.setPosition(220 * scale, height / 2);  
      statusIcon = new Sprite(null);
      statusText = new TextLabel(
         // setting temp text to avoid null
         "", 25, Color.WHITE, 4, Color.BLACK, app.typeface
      );
      updateLabel();
   }

   /**
    * Nothing changes per frame; the preview and labels change only through renderCard and
    * updateLabel.
    */
   @Override
   public void update(double secondsElapsed) {
   }

   @Override
   public void onTouch(float pCurrentTouchX, float pCurrentTouchY) {
      app.musicPlayer.play(SoundIds.CLICK);
      view.setScreen(new OutfitEditor(
         app, screen, view, parent, 
         items, holder, character
      ));
   }

   @Override
   public void draw(Canvas canvas) {
      preview.draw(canvas);
      titleLabel.draw(canvas);
      statusIcon.draw(canvas);
      statusText.draw(canvas);
   }
   
   public void renderCard(final Avatar pGame) {
      preview.setFrame(
         holder.getOutfit().renderPreview(app, screen, pGame, 0.48F, holder)
      );
      // Right-aligns the preview to 100 * scale, or pins it at x 0 when it is wider. At scale 1, a
      // 60-wide preview lands at x 40 and a 130-wide one at x 0. Its bottom sits 10 * scale above
      // the card's bottom.
      preview.setPosition(
         Math.max(100 * scale, preview.width) - preview.width, 
         height - 10 * scale - preview.height
      );
   }
   
   public void updateLabel() {
      // The first matching case wins, in this order: owned; unlockable by level; coin price when
      // cost is 0 or more; otherwise cash, with text from the manager's description.
      final int cost = holder.getCost();
      if (holder.hasProgress()) {
         statusIcon.setFrame(ItemList.getOwnedIcon());
         statusText.setText(App.getStringById(R.string.owned));
      } else if (holder.canUnlock(screen)) {
         statusIcon.setFrame(ItemList.getLockIcon());
         final int level = holder.getLimit();
         // A limit above the highest game level shows the special string. Any other limit shows
         // the level string, a space and the number.
         statusText.setText(
            level > GameState.levels.getMaxLevel() ?
            App.getStringById(R.string.special) :
            App.getStringById(R.string.level) + " " + level
         );
      } else if (cost >= 0) {
         statusIcon.setFrame(ItemList.getCoinIcon()); 
         statusText.setText(cost + "");
      } else {
         statusIcon.setFrame(ItemList.getCashIcon()); 
         statusText.setText(holder.manager.getDescription());
      }
      // The status row is positioned from the title's coordinates, so it must be placed after the
      // title.
      statusIcon.setPosition(
         titleLabel.x, 
         // add some space from the title
         titleLabel.y + 10 * scale
      );
      // The text starts 5 * scale to the right of the icon, with its y 6 * scale above the icon's
      // bottom.
      statusText.setPosition(
         statusIcon.x + statusIcon.width + 5 * scale, 
         statusIcon.y + statusIcon.height  - 6 * scale
      );
   }
}
