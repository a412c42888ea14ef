/*
 * One door tile, identified by a key that packs a color row and a design group value. Its bitmap
 * is built by recoloring the group's red base image, adding an overlay for most groups, and
 * caching the result. The group value also sets the price.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class Door extends Tile
{

	/**
	 * Recovers the group value from a key. For example, 6010 % 1000 gives 10.
	 */
	public static int getColumn( int key )
	{
		return key%1000;
	}

	/**
	 * Packs row and group into one key. Row 6 in group 10 gives 6010. The group value must stay
	 * below 1000 to decode cleanly.
	 */
	public static int makeKey( int id, int row )
	{
		return row*1000+id;
	}


	public Door( Node owner, int row ) 
	{
		super( owner, makeKey(owner.getValue(),row) );
	}

	/**
	 * The cache name is "type_row", so 10 and 6 become "10_6". On a miss, the red base image is
	 * recolored, except for row 6, which is used unchanged. An overlay is added for groups other
	 * than 10 and 20, and the result is saved in the background.
	 */
	public static Bitmap loadBitmap( int type, int row )
	{
		String index = "" + type + "_" + row;
		Bitmap bmp = App.loadCachedBitmap( "doors", index );
		if( bmp == null )
		{
			bmp = Utils.loadImage( "house/doors/" + type + "/red.png" );
			if( row != 6 )
				bmp = ColorUtils.recolor( bmp, row );
			if( bmp != null && type!=10 && type!=20 )
			{
				// draw overlay
				bmp = Utils.drawToBitmap( 
						bmp.getWidth(),bmp.getHeight(),
						new DoorOverlay( bmp, type ) );
			}
			if( bmp != null )
				App.saveBitmapAsync( bmp, "doors", index );
		}
		return bmp;
	}

	@Override
	public int getType() 
	{
		return 37;
	}

	@Override
	public int getPrice( LockableItem item ) 
	{
		int price=0;
		// Prices depend on the group: 20 for groups 10 and 11, 40 for 20 and 21, 60 for 30 and 31,
		// 80 for 40, and 0 otherwise.
		switch( getType2() )
		{
			case 10:
			case 11:
				price = 20;
				break;
			case 20:
			case 21:
				price = 40;
				break;
			case 30:
			case 31:
				price = 60;
				break;
			case 40:
				price = 80;
				break;
		}
		return price;
	}

	public int getType2()
	{
		return group.getValue();
	}

	@Override
	public int getBonus( LockableItem item ) 
	{
		return 1999;
	}
	
	/**
	 * Divides the rank by 1000, which undoes makeKey when the rank is the constructor's key. For
	 * example, 6010 gives row 6.
	 */
	public int getRow()
	{ return getRank() / 1000; }

	public int getCode()
	{ return ColorUtils.getBoxColor( getRow() ); }
	
	public String getName8()
	{ return App.getStringByName( ColorUtils.getColorName( getRow() ) ); }
	
	public Bitmap getBitmap()
	{ return loadBitmap(getType2(),getRow()); }

}
