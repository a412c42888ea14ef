/*
 * Shop menu entry labeled by the "pet_head_colors" key. Touching it plays a click and replaces the
 * screen with a new HeadColorList that shares this entry's PetPurchaseTask.
 */
package br.com.garbetia.baixarpouinfinito.pet.head;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class HeadColorMenu extends IconShopItem {

  private PetPurchaseTask state;

  public HeadColorMenu(ScrollList parent, final PetPurchaseTask action) {
    super(parent, "pet_head_colors");
    this.state = action;
  }

  @Override
  public void onTouch(float x, float y) {
    app.musicPlayer.play(SoundIds.CLICK);
    view.setScreen(new HeadColorList(app, screen, view, parent, state));
  }

}
