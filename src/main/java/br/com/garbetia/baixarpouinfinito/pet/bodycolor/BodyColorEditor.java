/*
 * Dialog for viewing and buying one body color, paging through the slots that BodyColorScreen put
 * in the shared task's items list. onDone previews the chosen color. When the task pays with
 * coins, onDone also points the head, nose and feet selections at the entries with the same color
 * id and keeps them in three fields, which completeBuy then applies before storing the inventory
 * back into the game state. fireClose selects the stored inventory or the selected slot on the pet
 * kind again.
 */
package br.com.garbetia.baixarpouinfinito.pet.bodycolor;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.pet.PetInventory;
import br.com.garbetia.baixarpouinfinito.pet.PetPurchaseTask;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorManager;
import br.com.garbetia.baixarpouinfinito.pet.feet.FeetColorSlot;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorManager;
import br.com.garbetia.baixarpouinfinito.pet.head.HeadColorSlot;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorHolder;
import br.com.garbetia.baixarpouinfinito.game.pet.nosecolor.NoseColorsModel;

public class BodyColorEditor extends ItemDialog {

    private PetPurchaseTask petColorStore;

    /**
     * These are set only in onDone's coin branch, so completeBuy's coin branch relies on onDone
     * having run first on this dialog; bodyEditor holds the nose entry and tailEditor the feet
     * entry.
     */
    private LockableItem headEditor;
    private LockableItem bodyEditor;
    private LockableItem tailEditor;

    public BodyColorEditor(App app, GameState state, AppView appView, Dialog2 parent,
                           BodyColorSlot colorSlot, PetPurchaseTask petColorStore) {

        super(app, state, appView, parent, petColorStore.items, colorSlot, false);

        this.petColorStore = petColorStore;
    }

    @Override
    protected void completeBuy(boolean result) {

        if (petColorStore.payWithCoins) {

            // The inventory is applied with true and its three linked entries with false, and only
            // after that is it written to petManager.pets.
            PetInventory inventory = petColorStore.owner;

            inventory.applyState(app, this.screen, view, true);

            headEditor.applyState(app, this.screen, view, false);

            bodyEditor.applyState(app, this.screen, view, false);

            tailEditor.applyState(app, this.screen, view, false);

            this.screen.petManager.pets = inventory;
        }

        BodyColorSet bodyColorList = petColorStore.owner.getBodyList();

        // Comparing identity avoids raising colorChanged when the bought slot is already the
        // selected one.
        if (bodyColorList.selectedSlot != currentItem) {

            bodyColorList.selectedSlot = ((BodyColorSlot) currentItem);

            screen.colorChanged = true;
        }

        if (petColorStore.hasParent()) {

            petColorStore.parent.refresh();
        }

        super.completeBuy(result);
    }

    @Override
    protected String getTitle() {

        return ((BodyColorItem) currentItem.manager).getName10();
    }

    @Override
    public void fireClose() {

        if (petColorStore.payWithCoins) {

            petColorStore.petKind.select(screen.petManager.pets);

        } else {

            petColorStore.petKind.select(petColorStore.owner.getBodyList().selectedSlot);
        }

        super.fireClose();
    }

    @Override
    protected void onDone() {

        BodyColorSlot bodyColorSlot = (BodyColorSlot) currentItem;

        if (petColorStore.payWithCoins) {

            PetInventory petInventory = petColorStore.owner;

            petInventory.getBodyList().selectedSlot = bodyColorSlot;

            // For example, choosing the body slot with id 7 also selects the head, nose and feet
            // entries with resource id 7.
            int colorId = bodyColorSlot.getItem().getId();

            // the other color lists follow the chosen body color
            HeadColorManager headColorManager = petInventory.getHeadManager();

            headEditor = headColorManager.getItemByResource(colorId);

            headColorManager.selected = ((HeadColorSlot) headEditor);

            NoseColorsModel noseColorsModel = petInventory.getNoseColors();

            bodyEditor = noseColorsModel.getItemByResource(colorId);

            noseColorsModel.selected = ((NoseColorHolder) bodyEditor);

            FeetColorManager feetColorManager = petInventory.getFeetManager();

            tailEditor = feetColorManager.getItemByResource(colorId);

            feetColorManager.selected = ((FeetColorSlot) tailEditor);

            petColorStore.petKind.select(petInventory);

        } else {

            // Without coins only the preview changes; selectedSlot is set later, in completeBuy.
            petColorStore.petKind.select(bodyColorSlot);
        }
    }

    @Override
    protected void refresh() {

        if (petColorStore.payWithCoins) {

            // Unlocks the owning inventory before the base refresh redraws the slot states.
            petColorStore.owner.unlock(app, screen, view);
        }

        super.refresh();
    }
}
