/*
 * Dialog for one pool that previews it on the outside view while it is shown. Choosing the pool
 * makes it the selected one, and closing the dialog restores the view to whichever pool is
 * selected.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class PoolSelectScreen extends ItemDialog2 {
	public PoolSelectScreen(App pApp, GameState pScreen, OutsideView pView, Dialog2 pParent, Pool pItem) {
		super(pApp, pScreen, pView, pParent, pItem, false);
	}
	
	@Override
	protected String titleFor(Stage pItem) {
		// Building the title also sets the preview pool on the view as a side effect.
		Pool lPool = (Pool)pItem;
		((OutsideView)view).setPool(lPool);
		return lPool.getName(app);
	}
	
	@Override
	protected void onItemChosen(Stage pItem, boolean pCash) {
		// The selection is stored before the parent handles the choice, so the pou refresh below
		// sees the new pool.
		if (screen.poolCatalog.selected != (Pool)pItem) {
			screen.poolCatalog.selected = (Pool)pItem;
		}
		if (view instanceof OutsideView) {
			((OutsideView)view).pou.refresh();
		}
		super.onItemChosen(pItem, pCash);
	}
	
	@Override
	public void fireClose() {
		((OutsideView)view).setPool(screen.poolCatalog.selected);
		super.fireClose();
	}
	
}
