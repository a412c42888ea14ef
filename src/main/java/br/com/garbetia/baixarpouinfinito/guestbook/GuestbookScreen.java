/*
 * Scrollable guestbook of one user, built from the first page of entries and the next page number.
 * createItems lays out an optional new-message row, one row per valid entry and, while more pages
 * exist, a load-more row, then starts loading avatars in the background. updateVisible asks the
 * session for the next page, and GuestbookPageLoader appends it, stores the new page and clears
 * loading.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class GuestbookScreen extends ScrollList {

	private UserEntry owner;
	
	private ArrayList<GuestbookEntry> entries;
	/**
	 * Next page to request; a value above 0 means more pages exist. It is package-visible so that
	 * GuestbookPageLoader can update it.
	 */
	int page;
	/**
	 * True while a page request is pending; set in updateVisible and cleared by
	 * GuestbookPageLoader.
	 */
	boolean loading;
	
	/**
	 * When non-null, touching an entry hands its user to this callback, and the new-message row is
	 * left out.
	 */
	UserCallback listener;
	
	public GuestbookScreen(App app, GameState screen, AppView view, Dialog2 parent, UserEntry owner, ArrayList<GuestbookEntry> entries, int page, UserCallback listener) {
		super(app, screen, view, parent, true, App.getStringById(R.string.guestbook));
		this.owner = owner;
		this.entries = entries;
		this.page = page;
		this.listener = listener;
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		// The new-message row appears only for non-premium owners and only when no listener is
		// set.
		if(!owner.premium && listener == null) {
			items.add(new NewMessageItem(this, owner));
		}
		for(GuestbookEntry entry : entries) {
			if(entry.isValid()) {
				items.add(new GuestbookEntryItem(this, entry, listener));
			}
		}
		if(page > 0) {
			items.add(new LoadMoreItem(this));
		}
		// Avatar loading starts before the list is returned; the task only reads the rows in it.
		Utils.startInBackground(new GuestbookRefreshTask(this, items));
		return items;
	}
	
	public void updateVisible() {
		// Blocks a second request while one is pending, such as a repeated load-more tap.
		if(!loading) {
			loading = true;
			app.session.loadGuestbook(owner, page, new GuestbookPageLoader(this, this));
		}
	}

}
