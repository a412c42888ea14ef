/*
 * Draws a recolored door bitmap with the group's overlay image on top. Door.loadBitmap uses it to
 * build the final door image.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

final class DoorOverlay implements DrawListener
{
	final int index;
	final Bitmap bitmap;
	
	DoorOverlay( Bitmap bitmap, int index )
	{  
		this.bitmap = bitmap;
		this.index = index;
	}
	
	@Override
	public void onDraw(Canvas c) 
	{
		// The base is drawn first so the overlay covers it.
		Sprite back = new Sprite( bitmap );
		back.draw( c );
		// The overlay is loaded from the group's folder on every draw.
		Sprite overlayer = new Sprite( Utils.loadImage( "house/doors/" + index + "/overlayer.png" ) );
		overlayer.draw( c );
	}

}
