/*
 * GlassesSelectScreen is the item dialog for browsing and buying frames within the entries held in
 * the session. Finishing a buy records the chosen entry as the worn frame and flags the screen
 * state. Closing the dialog puts the product preview back to the saved frame, while onDone applies
 * the entry being viewed.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class GlassesSelectScreen extends ItemDialog {
	private GlassesSession session;
	
	public GlassesSelectScreen(App app, GameState state, AppView view, Dialog2 parent, GlassesEntry current, GlassesSession session) {
		super(app, state, view, parent, session.items, current, false);
		this.session = session;
	}

	@Override
	protected void completeBuy(boolean ok) {
		// State changes only when the viewed entry differs from the saved one, so reselecting the
		// same frame leaves the flags alone.
		if (this.session.state.current != this.currentItem) {
			this.session.state.current = (GlassesEntry)this.currentItem;
			screen.unlocked = true;
			if (this.session.unlocked) {
				screen.dirty = true;
			}
		}
		
		// A failed buy refreshes the parent list so its badges show the unchanged ownership.
		if (!ok && this.session.hasParent()) {
			this.session.parent.refresh();
		}
		
		super.completeBuy(ok);
	}
	
	@Override
	protected String getTitle() {
		return ((GlassesEntry)currentItem).getGlasses().getLabel();
	}
	
	@Override
	public void fireClose() {
		// The preview reverts to the saved frame, undoing any frame that was only browsed.
		this.session.product.select(this.session.state.current);
		super.fireClose();
	}
	
	@Override
	protected void onDone() {
		this.session.product.select((GlassesEntry)this.currentItem);
	}
}
