/*
 * The purchase dialog for door colors, moving through the group's color list. It previews the
 * current color on the room panel, saves it as the chosen door after a buy, and restores the saved
 * door when closed.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class DoorPicker extends ItemDialog 
{
	private PanelView room;

	public DoorPicker( 
			App app, GameState screen, AppView view, Dialog2 prev, 
			ArrayList<LockableItem> list,DoorSelection _item, PanelView room ) 
	{
		super( app, screen, view, prev, list, _item, false );
		this.room = room;
	}

	@Override
	protected void completeBuy(boolean b) 
	{
		// The check compares references, so the state is marked changed only when a different
		// selection is stored.
		if( screen.doorsData.door != currentItem )
		{
			screen.doorsData.door = (DoorSelection)currentItem;
			screen.changed = true;
		}
		// The pou state is refreshed only when the flag is false and the view is an OutsideView.
		if( !b && view instanceof OutsideView )
			((OutsideView)view).pou.refreshState();
		super.completeBuy( b );
	}

	@Override
	protected String getTitle() 
	{
		return ((Door)currentItem.manager).getName8();
	}

	@Override
	public void fireClose() 
	{
		// Puts back the stored door, dropping any preview left by onDone.
		room.updateTop( screen.doorsData.door );
		super.fireClose();
	}

	@Override
	protected void onDone() 
	{
		// Shows the current color on the room panel without storing it.
		room.updateTop( (DoorSelection) currentItem );
	}

}
