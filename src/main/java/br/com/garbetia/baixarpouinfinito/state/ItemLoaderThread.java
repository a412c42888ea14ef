/*
 * Binds each WigItemView of a wig set screen on a background thread; every item in the list must
 * be a WigItemView, or the cast fails.
 */
package br.com.garbetia.baixarpouinfinito.state;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemLoaderThread extends Thread {
	
	final WigSetScreen screen;
	final ArrayList items;
	
	ItemLoaderThread (WigSetScreen screen, ArrayList items) 
	{
		super();
		this.screen = screen;
		this.items = items;
	}
	
	@Override
	public void run() {
		for (Item i: (ArrayList<Item>)items) {
			((WigItemView)i).bind();
		}
	}
}
