/*
 * The top-level eyelash menu. It shows a remove row only when removal is allowed and an entry is
 * selected, followed by one EyelashSetButton for each sub-node of the grid.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class EyelashScreen extends ScrollList {
	private boolean showRemove;

	private EyelashStore store;

	public EyelashScreen(App app, GameState screen, AppView view, Dialog2 parent, boolean showRemove, EyelashStore store) {
		super(app, screen, view, parent, true, app.getString(R.string.eyelashes));
		this.showRemove = showRemove;
		this.store = store;
	}

	@Override
	public ArrayList<Item> createItems() {

		ArrayList<Item> items = new ArrayList<Item>();
		if (showRemove && store.progress.selected != null)
			items.add(new EyelashRemoveButton(this, store));

		// Every sub-node is cast to EyelashSet, and EyelashGrid returns sets 100, 200 and 300, so
		// three buttons follow.
		ArrayList<Node> sets = store.progress.owner.getSubNodes();
		for (Node n : sets)
			items.add(new EyelashSetButton(this, (EyelashSet) n, store));

		return items;
	}
}
