/*
 * Holds the chosen door and the door items' state in JSON. The chosen door goes under key "a", and
 * any load that leaves no door falls back to group 10, row 6.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class DoorsData extends ItemCollection 
{
	public DoorSelection door;
	
	public DoorsData()
	{
		super( new DoorCategory(), null );
	}

	@Override
	protected LockableItem createItem( Tile t ) 
	{ return new DoorSelection( t, this ); }

	@Override
	public void reset() 
	{
		// The default key is 6*1000+10, which is 6010.
		int id = Door.makeKey(10,6);
		door = (DoorSelection) loadItem( id );
	}

	@Override
	public void parseState( String config, int a, int b )
	{
		// An empty config skips parsing. Any parse error is ignored, and the null check below then
		// resets the door.
		if( !config.equals("") )
		{
			try
			{
				JSONObject json = new JSONObject( config );
				loadFromJson( json, a, b );
				int id = json.optInt("a");
				// An id missing from the JSON reads as 0, which is unlikely to match any door key.
				door = (DoorSelection) getItem( id );		
			}
			catch( Exception er ) 
			{  }
		}
		if( door == null )
			reset();
	}

	@Override
	public JSONObject toJson() 
	{
		JSONObject root = super.toJson();
		if( root != null )
		{
			try
			{
				// Saves the chosen door's id, the same value that parseState reads back from "a".
				root.put( "a", door.getItemId() );
			}
			catch( Exception e ) 
			{ }
		}
		return root;
	}

}
