/*
 * Lists the buyable parts of one neckwear node. createItems replaces the slot's shared item list
 * with one holder per tile, using getOrCreate, and builds a NeckwearCellView for each holder. It
 * then starts a RenderThread, which fills in the rows' previews in the background.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class NeckwearListScreen extends ScrollList {
	private NeckwearItem item;
	private NeckwearSlot state;
	
	public NeckwearListScreen(App app, GameState screen, AppView view, 
			Dialog2 parent, NeckwearItem item, NeckwearSlot state) {
		super(app, screen, view, parent, true, item.getName());
		
		this.item = item;
		this.state = state;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Tile> subItems = item.getItems();
		ArrayList<Item> views = new ArrayList<Item>();
		LockableItem state2;
		// state.items is replaced on every build. NeckwearDetailScreen later receives this same
		// list from the slot.
		state.items = new ArrayList<LockableItem>();
		
		for (Tile subItem : subItems) {
			state2 = state.neckwear.getOrCreate(subItem);
			state.items.add(state2);
			views.add(new NeckwearCellView(this, 
					(NeckwearPartHolder)state2, state));
		}
		
		// The thread is started before the views are returned. It calls setPreview on these same
		// view objects.
		new RenderThread(this, views).start();
		return views;
	}
}
