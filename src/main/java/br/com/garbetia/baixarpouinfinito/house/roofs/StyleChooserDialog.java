/*
 * Preview-and-apply dialog for one roof style. Showing an item's title also previews that style on
 * the outside panel. Choosing an item stores it as the applied style and marks the game state
 * dirty. Closing the dialog puts the panel back to the applied style, dropping any preview that
 * was not chosen.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class StyleChooserDialog extends ItemDialog2 {
	public StyleChooserDialog(App app, GameState screen, OutsideView outside, Dialog2 dialog, PathStyle overlay) {
		super(app, screen, outside, dialog, overlay, false);
	}
	
	@Override
	protected String titleFor(Stage item) {
		PathStyle o = (PathStyle)item;
		((OutsideView)view).panel.setPathStyle(o);
		return o.getLabel(app);
	}

	@Override
	protected void onItemChosen(Stage item, boolean load) {
		// A reference comparison, so choosing the already applied style does not mark the state
		// dirty again.
		if (screen.styleList.tile != (PathStyle)item) {
			screen.styleList.tile = (PathStyle)item;
			screen.dirty = true;
		}
		// The character refresh is skipped when load is true.
		if (! load && view instanceof OutsideView) {
			((OutsideView)view).pou.refresh();
		}
		
		super.onItemChosen(item, load);
	}
	
	@Override
	public void fireClose() {
		((OutsideView)view).panel.setPathStyle(screen.styleList.tile);
		super.fireClose();
	}
}
