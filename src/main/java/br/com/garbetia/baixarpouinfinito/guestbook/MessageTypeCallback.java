/*
 * Runs after a guestbook message is sent. If the message menu was opened from a GuestbookScreen,
 * it adds the sent message, from the session user to the owner, as a row near the top of that
 * guestbook, refreshes the user's stored avatar settings, renders the row's avatar and returns to
 * that screen; otherwise it does nothing.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

class MessageTypeCallback implements Action {

	final MessageTypeItem outer;
	
	MessageTypeCallback(MessageTypeItem outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		// The item's parent is the MessageTypeMenu, whose parent is the screen the menu was opened
		// from.
		Dialog2 oldDialog = outer.parent.parent;
		// show the sent message at the top of the guestbook and return to it
		if(oldDialog instanceof GuestbookScreen) {
			// The entry uses kind 0 and the item's kind as its code. Inserting at index 1 puts it
			// right after the new-message row at index 0. A null listener means a touch opens the
			// sender through the session.
			GuestbookEntryItem entry = new GuestbookEntryItem((ScrollList)oldDialog, new GuestbookEntry(0, outer.kind, outer.app.session.user, outer.entry), null);
			((ScrollList)oldDialog).addAt(entry, 1);
			// Set before loadImage, which renders entry.from, the session user.
			outer.app.session.user.settings = Avatar.encode(outer.app.gameState).toString();
			entry.loadImage();
			outer.view.setScreen(oldDialog);
		}
	}

}
