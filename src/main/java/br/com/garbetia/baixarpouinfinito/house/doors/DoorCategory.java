/*
 * The root of the door tree, with fixed design groups below it. It maps item ids back to their
 * groups and marks which cells can be selected.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class DoorCategory extends ItemTree
{
	public DoorCategory()
	{
		super( 37 );
	}

	@Override
	public Node getNode( int id ) 
	{
		// A key such as 6010 maps to DoorGroup(10).
		int owner = Door.getColumn( id );
		return new DoorGroup( owner );
	}

	@Override
	public String getLabel( int index, int subIndex )
	{ return getName(); }
	
	/**
	 * Seven fixed groups, built fresh on every call.
	 */
	@Override
	public ArrayList<Node> getSubNodes() 
	{
		ArrayList<Node> owners = new ArrayList<Node>();
		owners.add( new DoorGroup( 10 ) );
		owners.add( new DoorGroup( 11 ) );
		owners.add( new DoorGroup( 20 ) );
		owners.add( new DoorGroup( 21 ) );
		owners.add( new DoorGroup( 30 ) );
		owners.add( new DoorGroup( 31 ) );
		owners.add( new DoorGroup( 40 ) );
		return owners;
	}

	@Override
	public boolean isSelectable( int i, int j )
	{
		// Only cells whose second index is 160 or more can be selected.
		return (j>=160);
	}

	/**
	 * Returns null because the doors are supplied by each DoorGroup, not by the category.
	 */
	@Override
	public ArrayList<Tile> getItems() 
	{ return null; }

	@Override
	public String getName()
	{ return "doors"; }

	@Override
	public boolean isLocked() 
	{ return true; }

}
