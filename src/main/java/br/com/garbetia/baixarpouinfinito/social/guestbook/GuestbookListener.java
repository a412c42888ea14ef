package br.com.garbetia.baixarpouinfinito.social.guestbook;

import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookEntry;
import br.com.garbetia.baixarpouinfinito.guestbook.GuestbookLoadListener;

import java.util.ArrayList;

/**
 * Receives the guestbook entries loaded for a friend. It is a GuestbookLoadListener, so it can be
 * handed to the session's guestbook requests.
 */
public interface GuestbookListener extends GuestbookLoadListener {

	@Override
	public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int count);

}
