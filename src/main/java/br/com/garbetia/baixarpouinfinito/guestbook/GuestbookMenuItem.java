/*
 * Menu row, with the guestbook label and icon, that opens a user's guestbook. Touching it asks the
 * session for page 0 of the owner's guestbook, and GuestbookOpenListener swaps in a
 * GuestbookScreen once the entries arrive; owner and listener are kept so that listener can pass
 * them on.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class GuestbookMenuItem extends TextItem {

	UserEntry owner;
	UserCallback listener;
	
	public GuestbookMenuItem(ScrollList sl, UserEntry owner, UserCallback listener) {
		super(sl, 440, 100, App.getStringById(R.string.guestbook), Utils.loadImage("icons/guestbook.png"), true);
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// The screen changes only when the session calls back, so this menu stays in view while
		// the page loads.
		app.session.loadGuestbook(owner, 0, new GuestbookOpenListener(this));
	}
	
}
