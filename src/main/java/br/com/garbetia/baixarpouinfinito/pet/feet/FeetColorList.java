/*
 * Scrolling list with one FeetColorView for each tile of the feet manager's source. Building the
 * list also refills the task's items with the matching slots in the same order, and the editor
 * later receives that list.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class FeetColorList extends ScrollList {

  private PetPurchaseTask state;

  public FeetColorList(App app, GameState state, AppView view, Dialog2 parent,
      PetPurchaseTask action) {
    super(app, state, view, parent, true, app.getString(R.string.pet_feet_colors));
    this.state = action;
  }

  @Override
  public ArrayList<Item> createItems() {
    ArrayList<Item> list = new ArrayList<Item>();
    // Replaced on every rebuild, so it never keeps slots from an earlier build of the list.
    this.state.items = new ArrayList<LockableItem>();
    FeetColorManager manager = this.state.owner.getFeetManager();
    for (Tile object : manager.owner.getItems()) {
      // Reuses the slot already held for this tile, or creates one through createItem.
      LockableItem slot = manager.getOrCreate(object);
      this.state.items.add(slot);
      list.add(new FeetColorView(this, (FeetColorSlot) slot, this.state));
    }
    return list;
  }

  @Override
  public void dismiss() {
    // Rows are refreshed only when the dismissed flag is already set on entry. The cast holds
    // because createItems adds only FeetColorView rows.
    if (this.dismissed) {
      for (Item item : items) {
        FeetColorView view = (FeetColorView) item;
        view.refreshLabels();
      }
    }
    super.dismiss();
  }

}
