/*
 * A background thread that calls select() on each ColorButton. This loads the design previews away
 * from the thread that built the list.
 */
package br.com.garbetia.baixarpouinfinito.house.doors;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class DesignLoader extends Thread
{
	final DesignScreen screen;
	final ArrayList items;

	DesignLoader( DesignScreen screen, ArrayList items )
	{
		this.screen = screen;
		this.items = items;
	}

	@Override
	public void run()
	{
		// Every item must be a ColorButton, which DesignScreen ensures.
		for( Item item : (ArrayList<Item>)items )
			((ColorButton)item).select();
	}

}
