/*
 * Preview-and-choose dialog for one flower and slot. Building the title shows the flower on the
 * outside view as a preview. Choosing it stores it in the store's slot, and closing puts back
 * whatever the slot then holds.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FlowerPickScreen extends ItemDialog2 {
	
	private int slot;

	public FlowerPickScreen(App app, GameState screen, OutsideView view,
			Dialog2 parent, Flower item, int slot) {
		super(app, screen, view, parent, item, false);
		this.slot = slot;
	}

	@Override
	protected String titleFor(Stage item) {
		// titleFor is used here for its preview side effect; the returned title is always empty.
		Flower flower = (Flower) item;
		((OutsideView) view).setFlower(flower, slot);
		return "";
	}

	@Override
	protected void onItemChosen(Stage item, boolean secondary) {
		// The dirty flag is raised only when the slot really changes, so picking the current
		// flower again does not mark the state changed.
		if (screen.flowers.getSlot(slot) != (Flower) item) {
			screen.flowers.setSlot(slot, (Flower) item);
			screen.dirty = true;
		}
		((OutsideView) view).pou.refresh();
		super.onItemChosen(item, secondary);
	}

	@Override
	public void fireClose() {
		// Restores the stored flower, which undoes the preview when nothing was chosen.
		Flower flower = screen.flowers.getSlot(slot);
		((OutsideView) view).setFlower(flower, slot);
		super.fireClose();
	}

}
