/*
 * Lists the wigs of one category as WigItemView rows. createItems wraps each tile in the state's
 * reference, stores those references in session.items for WigPreviewScreen, and leaves binding to
 * an ItemLoaderThread. dismiss refreshes the rows' statuses.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class WigSetScreen extends ScrollList {

	private Wig wig;
	private StateHolder session;

	public WigSetScreen(App app, GameState state, AppView view, Dialog2 prev, Wig wig, StateHolder answer) {
		super(app, state, view, prev, true, wig.getLabel());
		this.wig = wig;
		session = answer;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// session.items is replaced on every build, so it matches the rows of the set built last.
		session.items = new ArrayList<LockableItem>();
		for (Tile i: wig.getItems()) {
			LockableItem ref = session.state.getOrCreate(i);
			session.items.add(ref);
			items.add(new WigItemView(this, (WigItemRef)ref, session));
		}
		(new ItemLoaderThread(this, items)).start();
		return items;
	}
	
	@Override
	public void dismiss() {
		// When the dismissed flag is set, each row's status is recomputed from its reference, so
		// changes in ownership or price are shown.
		if (dismissed) {
			for (Item i : items) {
				((WigItemView)i).updateStatus();
			}
		}
		super.dismiss();
	}
}
