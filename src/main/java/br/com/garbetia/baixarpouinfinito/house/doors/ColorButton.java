/*
 * A list entry standing for one door design group. Touching it opens the color list for that
 * group, and its picture is filled in later by select().
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

public class ColorButton extends ImageItem 
{
	private DoorGroup group;
	private PanelView room;
	
	public ColorButton( ScrollList parent, DoorGroup group, PanelView room )
	{
		// The image starts empty. It stays empty until select() loads the group's preview.
		super( parent, null, "" );
		this.group = group;
		this.room = room;
	}
	
	@Override
	public void onTouch( float x, float y ) 
	{
		app.musicPlayer.playSound( SoundIds.BUTTON_CLICK );
		view.setScreen( new ColorScreen( app, screen, view, parent, group, room ) );
	}
	
	/**
	 * Loads the preview through Door.loadBitmap, which may read from the cache or build a new
	 * bitmap. DesignLoader calls this on a background thread.
	 */
	public void select()
	{ setImage( group.getPreview() ); }

}
