/*
 * Acts as the buy and detail dialog for one neckwear part, built on ItemDialog over the slot's
 * current item list. A completed buy makes the item the selected neckwear and flags the game state
 * as changed. While browsing, onDone previews the current item on the parent, and closing puts the
 * selected neckwear back.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;

public class NeckwearDetailScreen extends ItemDialog {
	private NeckwearSlot state;
	
	public NeckwearDetailScreen(App app, GameState screen, AppView view, 
			Dialog2 parent, NeckwearPartHolder item, NeckwearSlot state) {
		super(app, screen, view, parent, state.items, item, false);
		
		this.state = state;
	}

	@Override
	protected void completeBuy(boolean firstTime) {
		// The selection is only replaced while no adult check is pending and the item differs, so
		// re-buying the same item does not set the changed flags.
		if (!adultPending && state.neckwear.selected != currentItem) {
			state.neckwear.selected = (NeckwearPartHolder)currentItem;
			screen.changed = true;
			screen.modified = true;
		}
		
		if (!firstTime)
			state.parent.refresh();
		
		super.completeBuy(firstTime);
	}

	@Override
	protected String getTitle() {
		return ((NeckwearPartHolder)currentItem).getPart().getLabel();
	}

	@Override
	protected void onDone() {
		state.parent.setNeckwear((NeckwearPartHolder)currentItem);
	}

	@Override
	public void fireClose() {
		// Restores the selected neckwear on the parent, so an item that was only previewed is not
		// left showing after the dialog closes.
		state.parent.setNeckwear(state.neckwear.selected);
		super.fireClose();
	}

	@Override
	protected boolean needsAdult() {
		return (screen.zoom < 1);
	}
}
