/*
 * Background action that loads the avatar of each guestbook entry row added by a page load, one
 * row after another in list order.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.ArrayList;

class GuestbookAddTask implements Action {

	final GuestbookPageLoader outer;
	final ArrayList items;
	
	GuestbookAddTask(GuestbookPageLoader outer, ArrayList items) {
		this.outer = outer;
		this.items = items;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// The raw list is cast here, so it must hold only GuestbookEntryItem objects, as
		// GuestbookPageLoader builds it, or the loop throws ClassCastException.
		for(GuestbookEntryItem entry : (ArrayList<GuestbookEntryItem>)items) {
			entry.loadImage();
		}
	}
	
}
