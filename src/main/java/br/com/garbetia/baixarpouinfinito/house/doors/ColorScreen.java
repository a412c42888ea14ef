/*
 * Lists every color of one door design group, each as a ColorItem. All items share one list of
 * LockableItems, which DoorPicker uses to move between colors. On dismissal it refreshes every box
 * so newly owned colors show their new state.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class ColorScreen extends ScrollList
{
	private DoorGroup cat;
	private PanelView view;
	
	public ColorScreen( App app, GameState screen, AppView view, Dialog2 prev, DoorGroup group, PanelView panel )
	{
		super( app, screen, view, prev, true, app.getString( R.string.select_color ) );
		this.cat = group;
		this.view = panel;
	}

	@Override
	public ArrayList<Item> createItems() 
	{
		ArrayList<Item> items = new ArrayList<Item>();
		ArrayList<LockableItem> list = new ArrayList<LockableItem>();
		// getItems builds fresh Door tiles, one for each of rows 1 to 20.
		for( Tile item : cat.getItems() )
		{
			// Reuses the saved state for this tile from doorsData, or creates it.
			LockableItem litem = screen.doorsData.getOrCreate( item );
			list.add( litem );
			// The same list is passed to every item and keeps growing. Once the loop ends, each
			// item sees all the colors.
			ColorItem bg = new ColorItem( this, list, litem, view );
			items.add( bg );
		}
		return items;
	}
	
	@Override
	public void dismiss()
	{
		// When the dismissed flag is already set, each box is refreshed before the superclass
		// runs. The cast holds because createItems adds only ColorItems.
		if( dismissed )
		{
			for( Item i : items )
				((ColorItem)i).refresh();
		}
		super.dismiss();
	}

}
