/*
 * One door design group, holding 20 color tiles keyed as row*1000 plus the group value. It also
 * loads its preview image.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class DoorGroup extends Node 
{

	public DoorGroup( int value )
	{
		super( value );
	}
	
	@Override
	public ArrayList<Node> getChildren() 
	{ return null; }

	@Override
	public ArrayList<Tile> getItems() 
	{
		ArrayList<Tile> items = new ArrayList<Tile>();
		// Rows run from 1 to 20, so group 10 yields keys 1010 through 20010.
		for( int i=1; i<=20; i++ )
			items.add( new Door( this, i ) );
		return items;
	}

	/**
	 * The preview always uses row 2 of the group.
	 */
	public Bitmap getPreview()
	{ return Door.loadBitmap(getValue(),2); }
}
