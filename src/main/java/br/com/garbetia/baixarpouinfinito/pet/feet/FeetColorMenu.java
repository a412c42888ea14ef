/*
 * Shop menu entry labeled by the "pet_feet_colors" key. Touching it plays a click and replaces the
 * screen with a new FeetColorList that shares this entry's PetPurchaseTask.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class FeetColorMenu extends IconShopItem {

  private PetPurchaseTask state;

  public FeetColorMenu(ScrollList parent, final PetPurchaseTask action) {
    super(parent, "pet_feet_colors");
    this.state = action;
  }

  @Override
  public void onTouch(float x, float y) {
    app.musicPlayer.play(SoundIds.CLICK);
    view.setScreen(new FeetColorList(app, screen, view, parent, state));
  }

}
