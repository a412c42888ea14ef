/*
 * When the friend's guestbook entries arrive, opens a guestbook screen built from the friend
 * view's owner, app and friend and the parent view, passing the loaded entries and their count.
 */
package br.com.garbetia.baixarpouinfinito.outside;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntry;
import br.com.garbetia.baixarpouinfinito.social.guestbook.GuestbookListener;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookScreen;

import java.util.ArrayList;

class FriendListCallback implements GuestbookListener {
	final FriendOutsideView friendView;
	final AppView appView;

	FriendListCallback(FriendOutsideView view, AppView parentView) {
		friendView = view;
		appView = parentView;
	}

	@Override
	public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int count) {
		friendView.show(new GuestbookScreen(friendView.owner, friendView.app,
				appView, null, friendView.friend, entries, count, null));
	}
}
