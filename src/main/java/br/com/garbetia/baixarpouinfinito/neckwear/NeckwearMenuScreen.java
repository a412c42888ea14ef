/*
 * Shows a level of the neckwear menu. It has an optional remove button, followed by one
 * NeckwearSelector per sub-node. At the top level, with no node, the title is the neckwear string
 * and the sub-nodes come from the owner. Deeper levels use the given list or the node's children.
 * NeckwearPreviewThread is started with the finished views.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class NeckwearMenuScreen extends ScrollList {
	private boolean hasHeader;
	private NeckwearItem neckwear;
	private ArrayList<Node> items;
	private NeckwearSlot state;
	
	public NeckwearMenuScreen(App app, GameState screen, AppView view, 
			Dialog2 parent, boolean hasHeader, NeckwearItem neckwear, 
			ArrayList<Node> items, NeckwearSlot state) {
		super(app, screen, view, parent, true, (neckwear == null)? 
				App.getStringById(R.string.neckwear): neckwear.getName());

		this.hasHeader = hasHeader;
		this.neckwear = neckwear;
		this.items = items;
		this.state = state;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> views = new ArrayList<Item>();
		ArrayList<Node> subNodes;
		
		// The remove button appears only when a header is requested and some neckwear is currently
		// selected.
		if (hasHeader && state.neckwear.selected != null)
			views.add(new RemoveNeckwearButton(this, state));
		
		if (neckwear == null)
			subNodes = state.neckwear.owner.getSubNodes();
		
		else if (items != null)
			subNodes = items;
		
		else
			subNodes = neckwear.getChildren();
		
		// Every sub-node is cast to NeckwearItem, so each source list must hold only that type.
		for (Node subNode : subNodes)
			views.add(new NeckwearSelector(this, 
					(NeckwearItem)subNode, state));
		
		new NeckwearPreviewThread(this, views).start();
		return views;
	}
}
