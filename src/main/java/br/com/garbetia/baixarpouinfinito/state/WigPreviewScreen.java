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
		super(app, state, view, prev, answer.wigItems, item, false);
		session = answer;
	}
	
	@Override
	protected void completeBuy(boolean isAdult) {
		// Selection and dirty flags change only when no adult step is pending and the item differs
		// from the current one.
		if (!adultPending && session.state.selectedWig != currentItem) {
			session.state.selectedWig = (WigItemRef) currentItem;
			gameState.dirty = gameState.avatarDirty = true;
		}
		if (!isAdult) 
		{
			// The preview is applied only on the non-adult path.
			session.preview.apply();
		}
		super.completeBuy(isAdult);
	}
	
	@Override
	protected String getTitle() {
		return ((WigItemRef)currentItem).getWig().getTitle();
	}
	
	@Override
	public void fireClose() {
		// On close the preview returns to the saved selection, dropping the try-on shown by
		// onDone.
		session.preview.show(session.state.selectedWig);
		super.fireClose();
	}

	@Override
	protected void onDone() 
	{
		session.preview.show((WigItemRef)currentItem);
	}

	@Override
	protected boolean needsAdult() {
		// Adult confirmation is required while progress is below 1.
		return gameState.progress < 1;
	}
	
	@Override
	protected int getExtraOffset() {
		return 300;
	}
}
