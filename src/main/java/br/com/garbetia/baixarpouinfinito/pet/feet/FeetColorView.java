/*
 * One row in the feet color list: a 215 by 100 box filled with the color, its name, and a status
 * icon with text. refreshLabels picks that status from the slot, and a touch opens FeetColorEditor
 * with the shared task.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class FeetColorView extends ColorBoxItem {

  private PetPurchaseTask state;
  private FeetColorSlot slot;

  private TextLabel titleLabel;
  private Sprite iconView;
  private TextLabel valueLabel;

  public FeetColorView(ScrollList parent, FeetColorSlot slot, PetPurchaseTask state) {
    super(parent, 215, 100, slot.getItem().getArgbColor(), false);
    this.state = state;
    this.slot = slot;
    this.titleLabel =
        new TextLabel(slot.getItem().getColorName(), 30f, Color.WHITE, 5f, Color.BLACK, app.typeface);
    // The title sits 10 scaled units from the left edge and 10 above the vertical middle. The icon
    // and value labels are placed relative to it.
    this.titleLabel.setPosition(10 * scale, height / 2f - 10 * scale);
    this.iconView = new Sprite(null);
    this.valueLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
    this.refreshLabels();
  }

  @Override
  public void onTouch(float x, float y) {
    app.musicPlayer.play(SoundIds.CLICK);
    view.setScreen(new FeetColorEditor(app, screen, view, parent, this.slot, this.state));
  }

  @Override
  public void draw(Canvas canvas) {
    // The box is drawn first, so the labels and icon appear on top of the color.
    super.draw(canvas);
    titleLabel.draw(canvas);
    iconView.draw(canvas);
    valueLabel.draw(canvas);
  }

  public void refreshLabels() {
    // Checks run in this order: owned, then locked (showing a level or special), then a coin price
    // when the cost is not negative, and otherwise cash with the item's description.
    int price = slot.getCost();
    if (slot.hasProgress()) {
      iconView.setIcon(ItemList.getOwnedIcon());
      valueLabel.setText(App.getStringById(R.string.owned));
    }
    else if (slot.canUnlock(screen)) {
      iconView.setIcon(ItemList.getLockIcon());
      int limit = slot.getLimit();
      // With a max level of 50, for example, a limit of 60 shows the special text and a limit of
      // 12 shows the level text followed by 12.
      if (limit > GameState.levels.getMaxLevel()) {
        valueLabel.setText(App.getStringById(R.string.special));
      }
      else {
        valueLabel.setText(App.getStringById(R.string.level) + " " + limit);
      }
    }
    else if (price >= 0) {
      iconView.setIcon(ItemList.getCoinIcon());
      valueLabel.setText("" + price);
    }
    else {
      iconView.setIcon(ItemList.getCashIcon());
      valueLabel.setText(slot.manager.getDescription());
    }
    // Placed after setIcon so the value label follows the new icon's width. At scale 2, with the
    // title at (20, y), the icon goes to (20, y+40) and the value to x = 20 + icon width + 10.
    iconView.setPosition(titleLabel.x, titleLabel.y + 20 * scale);
    valueLabel.setPosition(iconView.x + iconView.width + 5 * scale, iconView.y + iconView.height
        - 2 * scale);
  }

}
