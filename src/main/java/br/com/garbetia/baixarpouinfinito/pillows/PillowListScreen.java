/*
 * Scrolling list of PillowCategoryEntry rows for the children of one PillowItem, or for the
 * catalog's top level when no item is given. A PreviewLoader thread fills in the row pictures
 * after the list is returned.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class PillowListScreen extends ScrollList {

	private PillowItem pillow;
	private ArrayList<Node> items2;
	private PillowsContext context;

	public PillowListScreen(App a, GameState s, AppView v, Dialog2 p, PillowItem _pillow, ArrayList<Node> not,
	        PillowsContext context) {
		// A null item means the top level, which has no title of its own.
		super(a, s, v, p, true, _pillow == null ? App.getStringByName("pillows") : _pillow.getTitle());
		pillow = _pillow;
		items2 = not;
		this.context = context;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// Sources in order: the catalog's sub-nodes when no item is given, then a supplied list,
		// then the item's own children. A node with both colour parts set has no children, so the
		// loop would get null.
		ArrayList<Node> full = pillow == null ? context.screen.owner.getSubNodes() : items2 != null ? items2
		        : pillow.getChildren();
		for (Node n : full) {
			PillowCategoryEntry con = new PillowCategoryEntry(this, (PillowItem) n, context);
			items.add(con);
		}
		// Started after all rows exist, so the loader sees the complete list.
		PreviewLoader t = new PreviewLoader(this, items);
		t.start();
		return items;
	}
}
