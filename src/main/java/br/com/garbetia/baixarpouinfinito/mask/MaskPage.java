/*
 * Scrolling list of the variants of one mask node, titled by its colours. createItems gets a
 * holder for each variant, records them in state.items and makes a MaskButton2 for each. It then
 * hands the same list to a MaskPageLoader thread for layout and returns without waiting for it.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class MaskPage extends ScrollList {
	
	private MaskItem item;
	private MaskContext state;
	
	public MaskPage(App aApp, GameState aScreen, AppView aView, Dialog2 aParent, MaskItem aItem, MaskContext aContext) {
		super(aApp, aScreen, aView, aParent, true, aItem.getTitle());
		item = aItem;
		state = aContext;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> buttons = new ArrayList<Item>();
		state.items = new ArrayList<LockableItem>();
		for(Tile tile : item.getItems()) {
			// getOrCreate reuses an existing holder for the tile.
			LockableItem holder = state.shop.getOrCreate(tile);
			state.items.add(holder);
			buttons.add(new MaskButton2(this, (MaskHolder) holder, state));
		}
		
		new MaskPageLoader(this, buttons).start();
		return buttons;
	}
	
	@Override
	public void dismiss() {
		// When the dismissed flag is set, each button updates its status; the cast holds because
		// createItems adds only MaskButton2s.
		if(dismissed) {
			for(Item it: items) {
				((MaskButton2) it).updateStatus();
			}
		}
		super.dismiss();
	}

}
