/*
 * Lists every tile of one EyelashSet as an EyelashItemView, titled with the set's label.
 * createItems also replaces store.items with the matching LockableItems in the same order, which
 * EyelashItemScene then pages through.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class EyelashScene extends ScrollList {
	private EyelashSet set;
	private EyelashStore store;

	public EyelashScene(App app, GameState screen, AppView view, Dialog2 parent, EyelashSet set, EyelashStore store) {
		super(app, screen, view, parent, true, set.getLabel());
		this.set = set;
		this.store = store;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		store.items = new ArrayList<LockableItem>();
		for (final Tile t : set.getItems()) {
			// getOrCreate supplies a record even for tiles the collection has not seen, and the
			// cast below relies on EyelashProgress creating EyelashEntry records.
			final LockableItem li = store.progress.getOrCreate(t);
			store.items.add(li);
			items.add(new EyelashItemView(this, (EyelashEntry) li, store));
		}
		return items;
	}

	@Override
	public void dismiss() {
		// The rows are refreshed before the base dismiss only when dismissed is set, and the cast
		// requires every row to be an EyelashItemView.
		if (this.dismissed)
			for (Item i : items)
				((EyelashItemView) i).refresh();
		super.dismiss();
	}
}
