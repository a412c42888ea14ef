/*
 * Thread that calls loadIcon on each item of its list in turn, loading soap images away from the
 * caller; any element that is not a SoapShopItem makes the cast throw.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;
import java.util.Iterator;

class SoapListLoader extends Thread
{
	final SoapListScreen activity;
	final ArrayList items;
	SoapListLoader(SoapListScreen listScreen, ArrayList list)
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
			((SoapShopItem)(Item)iterator.next()).loadIcon();
		} while(true);
	}
}
