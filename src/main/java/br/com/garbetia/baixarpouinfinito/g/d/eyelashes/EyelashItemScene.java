/*
 * The detail dialog for one eyelash entry, paging through the store's current item list. Buying or
 * choosing an item makes it the store's selection and marks the screen as changed. fireClose puts
 * the stored selection back on the avatar, while onDone applies the item currently viewed.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class EyelashItemScene extends ItemDialog {
	private EyelashStore store;

	public EyelashItemScene(App app, GameState screen, AppView view, Dialog2 parent, EyelashEntry item, EyelashStore store) {
		super(app, screen, view, parent, store.items, item, false);
		this.store = store;
	}

	@Override
	protected void completeBuy(boolean showMessage) {
		// State is marked only on a real change, and a sync is requested only when the store is
		// unlocked.
		if (store.progress.selected != currentItem) {
			store.progress.selected = (EyelashEntry) currentItem;
			screen.changed = true;
			if (store.unlocked)
				screen.syncNeeded = true;
		}
		// When no message is shown, the parent is refreshed here, before the base class completes
		// the purchase.
		if (!showMessage && store.hasParent())
			store.parent.refresh();
		super.completeBuy(showMessage);
	}

	@Override
	protected String getTitle() {
		return ((EyelashEntry) currentItem).getItem().getName3();
	}

	@Override
	public void fireClose() {
		store.product.setEyelashes(store.progress.selected);
		super.fireClose();
	}

	@Override
	protected void onDone() {
		store.product.setEyelashes((EyelashEntry) currentItem);
	}
}
