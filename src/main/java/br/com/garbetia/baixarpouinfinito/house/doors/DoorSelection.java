/*
 * The saved state of one door tile, whose manager is a Door.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class DoorSelection extends PurchasedItem 
{

	public DoorSelection( Tile t, ItemCollection col )
	{
		super( t, col );
	}

	public Door getDoor()
	{
		// The cast holds for items made by DoorsData.createItem from Door tiles.
		return (Door)manager;
	}
}
