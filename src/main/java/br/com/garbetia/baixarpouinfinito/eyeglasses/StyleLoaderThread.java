/*
 * StyleLoaderThread is a background thread that loads the images of each row of a StyleListScreen
 * one after another. Every element must be a StyleItemView.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import java.util.ArrayList;

class StyleLoaderThread extends Thread {
	final StyleListScreen screen;
	final ArrayList items;

	StyleLoaderThread(StyleListScreen screen, ArrayList items) {
		this.screen = screen;
		this.items = items;
	}

	@Override
	public void run() {
		// Rows load in list order on this single thread, so later rows appear after earlier ones.
		for (Object item : items) {
			((StyleItemView)item).loadImages();
		}
	}
}
