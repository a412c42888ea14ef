/*
 * Scrolling list of eye color cards. createItems walks the tiles from the manager's owner, gets or
 * creates each node through the manager, and rebuilds state.items in the same order;
 * EyeColorAction uses that list as its item list. dismiss refreshes every card only when dismissed
 * is already set, then calls the base dismiss.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class EyeColorScreen extends ScrollList {
	
	private EyeColorState state;
	
	public EyeColorScreen(App app, GameState z, AppView activity, Dialog2 parent, EyeColorState state) {
		super(app, z, activity, parent, true, app.getString(R.string.eye_colors));

		this.state = state;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> list = new ArrayList<Item>();
		// Replaced on each build so that the shared list matches the cards that were just created.
		this.state.items = new ArrayList<>();
		
		for(Tile tile: this.state.manager.owner.getItems()) {
			LockableItem node = this.state.manager.getOrCreate(tile);
			this.state.items.add(node);
			
			list.add(new EyeColorCard(this, (EyeColorNode) node, this.state));
		}
		
		return list;
	}
	
	@Override
	public void dismiss() {
		if(dismissed) {
			// The cast holds because createItems adds only EyeColorCard entries.
			for(Item item: this.items) {
				((EyeColorCard)item).refresh();
			}
		}
		super.dismiss();
	}


}
