/*
 * Purchase dialog for one head color slot, opened with the task's item list so it can move through
 * the same slots the list shows. Buying makes the slot the head manager's selection, onDone
 * previews it on the pet, and closing puts the preview back to whatever is selected.
 */
package br.com.garbetia.baixarpouinfinito.pet.head;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class HeadColorEditor extends ItemDialog {

  private PetPurchaseTask state;

  public HeadColorEditor(App app, GameState state, AppView view, Dialog2 parent,
      HeadColorSlot item, final PetPurchaseTask action) {
    super(app, state, view, parent, action.items, item, false);
    // The GameState parameter goes to the base class, while this field keeps the PetPurchaseTask.
    this.state = action;
  }

  @Override
  protected String getTitle() {
    HeadColor feet = (HeadColor) this.currentItem.manager;
    return feet.getColorName();
  }

  @Override
  protected void completeBuy(boolean useCash) {
    HeadColorManager manager = this.state.owner.getHeadManager();
    // Only a real change of selection marks the state dirty, so buying the slot that is already
    // selected does not.
    if (manager.selected != this.currentItem) {
      manager.selected = (HeadColorSlot) this.currentItem;
      this.screen.dirty = true;
    }
    if (this.state.hasParent()) {
      this.state.parent.refresh();
    }
    super.completeBuy(useCash);
  }

  @Override
  protected void onDone() {
    this.state.petKind.showItem((HeadColorSlot) this.currentItem);
  }

  @Override
  public void fireClose() {
    HeadColorSlot slot = this.state.owner.getHeadManager().selected;
    // Undoes any preview from onDone by showing the saved selection before the dialog closes.
    this.state.petKind.showItem(slot);
    super.fireClose();
  }

}
