/*
 * Appends a further page of guestbook entries to an open GuestbookScreen. Each entry becomes a row
 * inserted just above the last row, then the screen's page and loading flag are updated and the
 * new rows' avatars are loaded in the background.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

class GuestbookPageLoader implements GuestbookLoadListener {

	final GuestbookScreen outer;
	final ScrollList activity;
	
	GuestbookPageLoader(GuestbookScreen outer, ScrollList activity) {
		this.outer = outer;
		this.activity = activity;
	}

	@Override
	public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int nextPage) {
		ArrayList<GuestbookEntryItem> newEntries = new ArrayList<GuestbookEntryItem>(entries.size());
		// With 5 rows, the first new row goes to index 4 and count becomes 6, so the next goes to
		// index 5, which keeps the page's order.
		for(GuestbookEntry entry : entries) {
			GuestbookEntryItem item = new GuestbookEntryItem(activity, entry, outer.listener);
			// insert before the trailing "load more" item
			outer.addAt(item, outer.count - 1);
			newEntries.add(item);
		}
		// A positive nextPage is kept for the next request; otherwise the last row, assumed to be
		// the load-more row, is removed because no pages remain.
		if(nextPage > 0) {
			outer.page = nextPage;
		} else {
			outer.removeAt(outer.count - 1);
		}
		// Cleared only after the rows are in place, so that updateVisible can start the next
		// request.
		outer.loading = false;
		Utils.startInBackground(new GuestbookAddTask(this, newEntries));
	}
	
}
