/*
 * Receives the first guestbook page and replaces the current screen with a GuestbookScreen built
 * from the menu item's app, screen, view, parent, owner and listener.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import java.util.ArrayList;

class GuestbookOpenListener implements GuestbookLoadListener {

	final GuestbookMenuItem outer;
	
	GuestbookOpenListener(GuestbookMenuItem outer) {
		this.outer = outer;
	}

	@Override
	public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int nextPage) {
		// nextPage becomes the screen's page, which decides whether a load-more row is shown.
		outer.view.setScreen(new GuestbookScreen(outer.app, outer.screen, outer.view, outer.parent, outer.owner, entries, nextPage, outer.listener));
	}
	
}
