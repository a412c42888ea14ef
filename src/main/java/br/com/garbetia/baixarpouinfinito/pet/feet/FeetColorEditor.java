/*
 * Purchase dialog for one feet color slot, opened with the task's item list so it can move through
 * the same slots the list shows. Buying makes the slot the feet manager's selection, onDone
 * previews it on the pet, and closing puts the preview back to whatever is selected.
 */
package br.com.garbetia.baixarpouinfinito.pet.feet;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class FeetColorEditor extends ItemDialog {

  private PetPurchaseTask state;

  public FeetColorEditor(App app, GameState state, AppView view, Dialog2 parent,
      FeetColorSlot item, final PetPurchaseTask action) {
    super(app, state, view, parent, action.items, item, false);
    // The GameState parameter goes to the base class, while this field keeps the PetPurchaseTask.
    this.state = action;
  }

  @Override
  protected String getTitle() {
    FeetColor feet = (FeetColor) this.currentItem.manager;
    return feet.getColorName();
  }

  @Override
  protected void completeBuy(boolean useCash) {
    FeetColorManager manager = this.state.owner.getFeetManager();
    // Only a real change of selection marks the state dirty, so buying the slot that is already
    // selected does not.
    if (manager.selected != this.currentItem) {
      manager.selected = (FeetColorSlot) this.currentItem;
      this.screen.dirty = true;
    }
    if (this.state.hasParent()) {
      this.state.parent.refresh();
    }
    super.completeBuy(useCash);
  }

  @Override
  protected void onDone() {
    this.state.petKind.showItem((FeetColorSlot) this.currentItem);
  }

  @Override
  public void fireClose() {
    FeetColorSlot slot = this.state.owner.getFeetManager().selected;
    // Undoes any preview from onDone by showing the saved selection before the dialog closes.
    this.state.petKind.showItem(slot);
    super.fireClose();
  }

}
