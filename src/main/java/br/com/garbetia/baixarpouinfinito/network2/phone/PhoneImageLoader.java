/*
 * Thread that loads each phone button's bitmap in list order; every element must be a PhoneButton,
 * or the cast fails.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

class PhoneImageLoader extends Thread {
	final PhoneListScreen screen;
	final ArrayList items;

	PhoneImageLoader(PhoneListScreen screen, ArrayList items){
		this.screen = screen;
		this.items = items;
	}
	
	@Override
	public void run(){
		for(Item item : (ArrayList<Item>)items){
			((PhoneButton)item).loadImage();
		}
	}
}
