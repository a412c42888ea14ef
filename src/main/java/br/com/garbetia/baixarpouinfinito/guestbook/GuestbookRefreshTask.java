/*
 * Background action that loads avatars for the rows of a newly built guestbook list, skipping rows
 * that are not entries, such as the new-message and load-more rows.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.ArrayList;

class GuestbookRefreshTask implements Action {

	final GuestbookScreen outer;
	final ArrayList items;
	
	GuestbookRefreshTask(GuestbookScreen outer, ArrayList items) {
		this.outer = outer;
		this.items = items;
	}

	@Override
	public void run() {
		for(Object item : items) {
			if(item instanceof GuestbookEntryItem) {
				((GuestbookEntryItem)item).loadImage();
			}
		}
	}
	
}
