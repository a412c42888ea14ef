/*
 * Scrollable list of hat buttons. It is used at the top level, where it lists every group in the
 * catalog, and inside one group, where it lists that group's children or a node list passed in.
 * Every screen of the flow shares one HatSession and its store, and icons load on a background
 * thread after the buttons exist.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class HatListScreen2 extends ScrollList {

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// The remove button appears only when enabled and a hat is currently selected.
		if (showRemove && session.store.selectedHat != null) {
			items.add(new RemoveHatButton(this, session));
		}

		// With no group, the list shows the store's root catalog; with a group, it shows the node
		// list passed in or, if that is null, the group's children. Each entry must be a Hat, or
		// the cast below throws.
		ArrayList<Node> itemList =
				catalog == null ? session.store.owner.getSubNodes()
				: nodes == null ? catalog.getChildren() : nodes;
		for (Node subItem : itemList) {
			items.add(new HatButton(this, (Hat) subItem, session));
		}
		// Loading starts only after every button is in the list, so the thread walks the full list
		// while the screen is shown.
		new IconLoaderThread(this, items).start();
		return items;
	}

	public HatListScreen2(App app, GameState gameState, AppView activity,
			Dialog2 parent, boolean showRemove, Hat catalog, ArrayList<Node> itemList,
			HatSession session) {
		// The title is the "hats" string at the top level and the group's display name otherwise.
		super(app, gameState, activity, parent, true,
				catalog == null ? App.getStringByName("hats") : catalog.getDisplayName());
		this.showRemove = showRemove;
		this.catalog = catalog;
		this.nodes = itemList;
		this.session = session;
	}

	private boolean showRemove;
	private Hat catalog;
	private ArrayList<Node> nodes;
	private HatSession session;
}
