/*
 * Buy-and-equip dialog for one hat. Through the shared session it writes the chosen hat into the
 * store and tells the parent view what to show when the dialog closes or finishes.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class HatPurchaseScreen extends ItemDialog {

	public HatPurchaseScreen(App app, GameState gameState, AppView activity,
			Dialog2 parent, HatItemNode hatItem, HatSession session) {
		super(app, gameState, activity, parent, session.items, hatItem, false);
		this.session = session;
	}

	@Override
	protected void completeBuy(boolean win) {
		// Only a new selection marks the screen as changed and dirty; the selection is not touched
		// while the adult check is pending.
		if (!adultPending && session.store.selectedHat != currentItem) {
			session.store.selectedHat = (HatItemNode) currentItem;
			screen.changed = screen.dirty = true;
		}
		if (!win) {
			// When win is false, the parent layout is refreshed before the base class finishes the
			// purchase.
			session.parent.refreshLayout();
		}
		super.completeBuy(win);
	}

	@Override
	protected String getTitle() {
		return ((HatItemNode) currentItem).getHatItem().getColorName();
	}

	@Override
	public void fireClose() {
		// Resets the parent to the hat that is actually stored, so a hat only previewed here is
		// not left showing after close.
		session.parent.select(session.store.selectedHat);
		super.fireClose();
	}

	@Override
	protected void onDone() {
		session.parent.select((HatItemNode) currentItem);
	}

	@Override
	protected boolean needsAdult() {
		// The adult check applies while screen.progress is below 1.
		return screen.progress < 1;
	}

	@Override
	protected int getExtraOffset() {
		return 300;
	}

	private HatSession session;
}
