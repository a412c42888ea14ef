/*
 * Callback that receives one loaded page of guestbook entries and the next page number to request.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import java.util.ArrayList;

public interface GuestbookLoadListener {
	
	public void onEntriesLoaded(ArrayList<GuestbookEntry> entries, int nextPage);
	
}
