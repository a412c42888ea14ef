/*
 * A scrollable list of eyeglass choices at one level of the style tree. It is titled with the
 * eyeglasses string at the top level, or with the pack's name below it. createItems wraps
 * EyeglassPack nodes as EyeglassItem and any other node as StyleItemButton. It returns the list at
 * once while an ItemLoader thread finishes laying out the rows.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class EyeglassesScene extends ScrollList
{
	private boolean showRemove;
	private FrameStyle pack;
	private ArrayList<Node> extras;
	private GlassesSession state;
	
	public EyeglassesScene(App app, GameState screen, AppView view, Dialog2 parent, boolean showRemove, FrameStyle pack, ArrayList<Node> extras, GlassesSession state) {
		super(app, screen, view, parent, true, pack == null ? App.getStringById(R.string.eyeglasses) : pack.getName());
		this.showRemove = showRemove;
		this.pack = pack;
		this.extras = extras;
		this.state = state;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// A remove row is offered only when the caller asked for one and the session currently has
		// a selection.
		if (showRemove && state.state.current != null)
			items.add(new EyeglassRemoveButton(this, state));
		
		boolean loadLevels = false;
		// The sources are checked in order: the owner's sub-nodes when there is no pack, then
		// extras if given, otherwise the pack's children.
		ArrayList<Node> children = pack == null ? state.state.owner.getSubNodes() : extras != null ? extras : pack.getChildren();
		for (Node n : children)
		{
			if (n instanceof EyeglassPack)
				items.add(new EyeglassItem(this, (EyeglassPack)n, state));
			else
			{
				// The flag becomes true once any non-pack node is seen, telling ItemLoader to
				// allocate the lookup arrays that StyleItemButton uses.
				if (!loadLevels)
					loadLevels = true;
				
				// Every non-pack node is cast to FrameStyle, and any other type throws
				// ClassCastException here.
				items.add(new StyleItemButton(this, (FrameStyle)n, state));
			}
		}
		
		// Item images are prepared in the background
		(new ItemLoader(this, loadLevels, items)).start();
		
		return items;
	}
}
