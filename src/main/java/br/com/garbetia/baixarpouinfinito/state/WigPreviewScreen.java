/*
 * Item dialog that previews one wig of a set over the set's list in session.items. onDone puts the
 * current item on the parent, closing puts back the selected wig, and a completed purchase makes
 * the shown wig the selection.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class WigPreviewScreen extends ItemDialog {

	private StateHolder session;

	public WigPreviewScreen(App app, GameState state, AppView view, Dialog2 prev, WigItemRef item, StateHolder answer) 
	{
		super(app, state, view, prev, answer.items, item, false);
		session = answer;
	}
	
	@Override
	protected void completeBuy(boolean isAdult) {
		// The selection changes, and the screen is marked dirty, only when no adult check is
		// pending and the item differs from the current one.
		if (!adultPending && session.state.worldButton != currentItem) {
			session.state.worldButton = (WigItemRef) currentItem;
			screen.dirty = screen.changed = true;
		}
		if (!isAdult) 
		{
			session.parent.applyChanges();
		}
		super.completeBuy(isAdult);
	}
	
	@Override
	protected String getTitle() {
		return ((WigItemRef)currentItem).getWig().getTitle();
	}
	
	@Override
	public void fireClose() {
		session.parent.setWig(session.state.worldButton);
		super.fireClose();
	}

	@Override
	protected void onDone() 
	{
		session.parent.setWig((WigItemRef)currentItem);
	}

	@Override
	protected boolean needsAdult() {
		return screen.progress < 1;
	}
	
	@Override
	protected int getExtraOffset() {
		return 300;
	}
}
