/*
 * A shop-list entry that opens the door design list. On touch it plays the click sound, moves an
 * outside view to section 1,0, then opens DesignScreen with the room panel.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

public class DoorsButton extends IconShopItem 
{
	private PanelView room;

	public DoorsButton( ScrollList parent, PanelView room )
	{
		super( parent, "doors" );
		this.room = room;
	}
	
	@Override
	public void onTouch( float x, float y ) 
	{
		app.musicPlayer.playSound( SoundIds.BUTTON_CLICK );
		if( view instanceof OutsideView )
			((OutsideView)view).setSection( 1,0 );
		// The room panel is passed down so later screens can update the door shown.
		view.setScreen( new DesignScreen( app, screen, view, parent, room ) );
	}

}
