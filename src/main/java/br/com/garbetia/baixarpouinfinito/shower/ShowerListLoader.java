/*
 * Thread that calls loadIcon on each item of its list in turn, loading shower images away from the
 * caller; any element that is not a ShowerShopItem makes the cast throw.
 */
package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;
import java.util.Iterator;

class ShowerListLoader extends Thread
{
	final ShowerListScreen activity;
	final ArrayList items;
	ShowerListLoader(ShowerListScreen listScreen, ArrayList list)
	{
		
		super();
		activity = listScreen;
		items = list;
	}
	
	@Override
	
	public void run()
	{
		Iterator iterator = items.iterator();
		do
		{
			if(!iterator.hasNext())
				return;
			((ShowerShopItem)(Item)iterator.next()).loadIcon();
		} while(true);
	}
}
