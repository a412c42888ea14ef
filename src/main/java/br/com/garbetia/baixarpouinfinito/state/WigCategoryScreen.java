/*
 * Scrolling list of wig categories, each shown as a WigSelectButton, with an optional remove
 * button first. At the root it shows the catalog's top-level styles; deeper down it shows the
 * colour choices of one Wig. Pictures are filled in afterwards by a CategoryLoaderThread.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class WigCategoryScreen extends ScrollList {

	private boolean showRemove;
	private Wig category;
	private StateHolder session;
	private ArrayList<Node> wigList;

	public WigCategoryScreen(App app, GameState state, AppView view, Dialog2 prev, boolean hasRemove, Wig wig, ArrayList<Node> list, StateHolder answer) {
		super(app, state, view, prev, true, wig == null ? App.getStringByName("wigs") : wig.getLabel());

		showRemove = hasRemove;
		category = wig;
		wigList = list;
		session = answer;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// Remove is offered only when the caller allows it and a wig is currently selected.
		if (showRemove && session.state.worldButton != null) {
			items.add(new RemoveButton(this, session));
		}
		// A null category means the root. A list handed in by the tapping button is reused rather
		// than built again through getChildren.
		ArrayList<Node> children = category == null ? session.state.owner.getSubNodes() : 
			wigList != null ? wigList : category.getChildren();
		for (Node n : children) {
			items.add(new WigSelectButton(this, (Wig)n, session));
		}
		(new CategoryLoaderThread(this, items)).start();
		return items;
	}
}
