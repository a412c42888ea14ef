/*
 * Background thread that calls refresh() on every PillowSlotView it was given, so icons and labels
 * are built off the thread that created the list.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import java.util.ArrayList;

class CategoryLoader extends Thread {

	final PillowCategoryScreen screen;
	final ArrayList items;

	CategoryLoader(PillowCategoryScreen owner, ArrayList list) {
		super();
		screen = owner;
		items = list;
	}

	@Override
	public void run() {
		// The list is raw, so each element is cast and a non-PillowSlotView element would end the
		// thread with a ClassCastException.
		for (Object next : items) {
			PillowSlotView con = (PillowSlotView) next;
			con.refresh();
		}
	}
}
