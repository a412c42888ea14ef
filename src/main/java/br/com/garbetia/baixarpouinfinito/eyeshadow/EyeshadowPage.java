/*
 * Scrolling list of every eyeshadow, led by a remove button when one applies, built from the
 * state's catalog. It also refills state.items, the list that ShadeEditView pages through.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyeshadowPage extends ScrollList {
	
	private EyeshadowState state;
	private boolean removable;

	public EyeshadowPage(App aApp, GameState aScreen, AppView aView, Dialog2 aParent, EyeshadowState aState, boolean aRemovable) {
		super(aApp, aScreen, aView, aParent, true, aApp.getString(R.string.eyeshadows));
		state = aState;
		removable = aRemovable;
	}

	@Override
	public ArrayList<Item> createItems() {
		final ArrayList<Item> items = new ArrayList<Item>();
		// The remove button appears only when removal is allowed and a shade is worn, and it
		// always comes first.
		if(removable && state.catalog.selected != null) {
			items.add(new RemoveShadeButton(this, state));
		}
		// Rebuilt on each call so its order matches the buttons; getOrCreate reuses an existing
		// slot for a tile.
		state.items = new ArrayList<LockableItem>();
		for(Tile tile : state.catalog.owner.getItems()) {
			final LockableItem slot = state.catalog.getOrCreate(tile);
			state.items.add(slot);
			items.add(new ShadeButton(this, (EyeshadowSlot) slot, state));
		}
		return items;
	}
	
	@Override
	public void dismiss() {
		// Only when the dismissed flag is set are the shade buttons refreshed to show new
		// ownership; the instanceof test skips the remove button.
		if(dismissed) {
			for(Item it: items) {
				if(it instanceof ShadeButton) {
					((ShadeButton) it).refresh();
				}
			}
		}
		super.dismiss();
	}
	
}
