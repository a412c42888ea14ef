/*
 * Lists door design groups, one ColorButton each, taken from the sub-nodes of doorsData.owner. It
 * starts a DesignLoader so the preview images load while the list is already returned and shown.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class DesignScreen extends ScrollList
{
	private PanelView room;

	public DesignScreen( App app, GameState screen, AppView view, Dialog2 prev, PanelView room )
	{
		super( app, screen, view, prev, true, app.getString( R.string.select_design ) );
		this.room = room;
	}

	@Override
	public ArrayList<Item> createItems() 
	{
		ArrayList<Item> items = new ArrayList<Item>();
		// Each sub-node is cast to DoorGroup.
		for( Node group : screen.doorsData.owner.getSubNodes() )
		{
			ColorButton bt = new ColorButton( this, (DoorGroup)group, room );
			items.add( bt );
		}
		// The loader starts before the list is returned. Buttons may draw with no image until
		// their select() has run.
		DesignLoader loader = new DesignLoader( this, items );
		loader.start();
		return items;
	}

}
