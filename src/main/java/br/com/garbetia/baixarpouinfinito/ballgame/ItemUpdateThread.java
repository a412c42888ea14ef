/*
 * Runs updateContent for each row of a level list on a separate thread, so loading and recoloring
 * ball bitmaps happens off the caller's thread. Every item must be a LevelItemView.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class ItemUpdateThread extends Thread {
	final LevelScreen screen;
	final ArrayList items;
	
	ItemUpdateThread(LevelScreen screen, ArrayList items) { 
		this.screen = screen;
		this.items = items;
	}
	
	@Override
	public void run() {
		for (Item view : (ArrayList<Item>) items) {
			LevelItemView levelItem = (LevelItemView)view;
			levelItem.updateContent();
		}
	}
}
