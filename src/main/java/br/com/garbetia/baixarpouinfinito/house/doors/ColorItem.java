/*
 * A colored box for one door color in a design group. Under the color name it shows an icon and a
 * status label: owned, locked with a level, a coin price, or a cash item's description. Touching
 * it opens DoorPicker over the whole color list, starting at this color.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.outside.PanelView;

import java.util.ArrayList;

public class ColorItem extends ColorBoxItem 
{
	private LockableItem item;
	private PanelView room;
	private TextLabel labelText;
	private Sprite icon;
	private TextLabel priceText;
	private ArrayList<LockableItem> colors;
	
	public ColorItem( 
			ScrollList parent, 
			ArrayList<LockableItem> list, 
			LockableItem item, 
			PanelView room )
	{
		// The box is 215 by 100, filled with the color code of this door's row.
		super( parent, 215, 100, ((Door)item.manager).getCode(), false );
		colors = list;
		this.item = item;
		this.room = room;
		// Despite the field name, this label shows the color name, not the price.
		this.priceText = new TextLabel( 
				((Door)item.manager).getName8(),
				30, 
				Color.WHITE, 
				5, 
				Color.BLACK, 
				app.typeface );
		// The name sits 10 units in and 10 units above the vertical middle, both scaled.
		priceText.setPosition( 
				10*scale,
				height/2.0f - 10*scale );
		// The icon has no bitmap until refresh() picks one.
		this.icon = new Sprite( null );
		this.labelText = new TextLabel( 
				"",
				25,
				Color.WHITE,
				4,Color.BLACK,
				app.typeface );
		// Without this call the icon and status label stay empty and unplaced.
		refresh();
	}

	/**
	 * Left empty so the box does nothing per frame.
	 */
	@Override
	public void update( double delta )
	{ }

	@Override
	public void onTouch( float x, float y )
	{
		app.musicPlayer.playSound( SoundIds.BUTTON_CLICK );
		// The shared list lets the picker page through every color of the group.
		view.setScreen( new DoorPicker( app, screen, view, parent, colors, (DoorSelection) item, room ) );
	}

	@Override
	public void draw( Canvas c ) 
	{
		super.draw( c );
		priceText.draw( c );
		icon.draw( c );
		labelText.draw( c );
	}

	/**
	 * Chooses the icon and text from the item's state. Owned wins over unlock, and unlock wins
	 * over price. A negative price marks a cash item, whose description replaces the number.
	 */
	public void refresh()
	{
		int price = item.getCost();
		if( item.hasProgress() )
		{
			icon.setBitmap( ItemList.getOwnedIcon() );
			labelText.setText( App.getStringById( R.string.owned ) );
		}
		else if( item.canUnlock( screen ) )
		{
			icon.setBitmap( ItemList.getLockIcon() );
			final int limit = item.getLimit();
			// A limit above the top level shows "special" instead of a level number.
			if( limit > GameState.LevelLimit.getMax() )
				labelText.setText( App.getStringById( R.string.special ) );
			else
				labelText.setText( App.getStringById( R.string.level ) + " " + limit );
		}
		else
		{
			if( price >= 0 )
			{
				icon.setBitmap( ItemList.getCoinIcon() );
				labelText.setText( "" + price );
			}
			else
			{
				icon.setBitmap( ItemList.getCashIcon() );
				labelText.setText( item.manager.getDescription() );
			}
		}
		// The icon goes 20 units below the name, and the label goes to its right, near the icon's
		// bottom. With scale 1, a name at (10, 40) puts the icon at (10, 60).
		icon.setPosition( 
				priceText.x,
				priceText.y + 20*scale );
		labelText.setPosition( 
				icon.x + icon.width + 5*scale,
				icon.y + icon.height - 2*scale );
	}

}
