/*
 * Builds the house customization list from four entries: rooms, wallpaper, doors and windows. The
 * door and window entries get the outside view's panel so their pickers can redraw the room being
 * edited.
 */
package br.com.garbetia.baixarpouinfinito.house;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.house.doors.DoorsButton;
import br.com.garbetia.baixarpouinfinito.house.roofs.HouseRoomsItem;
import br.com.garbetia.baixarpouinfinito.house.windows.WindowSectionButton;
import br.com.garbetia.baixarpouinfinito.menu.wallpaper.WallpaperButton;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class HouseScreen extends ScrollList 
{

	public HouseScreen( App app, GameState screen, AppView view, Dialog2 parent )
	{
		super( app, screen, view, parent, true, app.getString( R.string.house ) );
	}

	@Override
	protected ArrayList<Item> createItems() 
	{
		// This requires the view to be an OutsideView. The panel taken here is handed on to every
		// door and window screen opened below.
		PanelView room = ((OutsideView)view).panel;
		ArrayList<Item> list = new ArrayList<Item>();
		// Entries are added in a fixed order: rooms, wallpaper, doors, windows.
		list.add( new HouseRoomsItem( this ) );
		list.add( new WallpaperButton( this ) );
		list.add( new DoorsButton( this,room ) );
		list.add( new WindowSectionButton( this,room ) );
		return list;
	}

}
