/*
 * A shop-list entry that opens the house customization list. On touch it plays the click sound,
 * moves an outside view to section 1,0, then swaps the screen.
 */
package br.com.garbetia.baixarpouinfinito.house;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class HouseButton extends IconShopItem 
{
	
	public HouseButton( ScrollList parent )
	{
		super( parent, "house" );
	}

	@Override
	public void onTouch( float x, float y )
	{
		app.musicPlayer.playSound( SoundIds.BUTTON_CLICK );
		// The section switch happens only on an outside view; other views go straight to the new
		// screen.
		if( view instanceof OutsideView )
			((OutsideView)view).setSection( 1,0 );
		view.setScreen( new HouseScreen( app, screen, view, parent ) );
	}

}
