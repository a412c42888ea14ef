/*
 * One selectable message in the message menu, labelled with that message's text for the recipient.
 * A touch sends it through the session with a MessageTypeCallback, and a static flag then blocks
 * any further send.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class MessageTypeItem extends LabelItem {

	/**
	 * Message code that is sent and shown; it becomes the code of the new guestbook entry.
	 */
	int kind;
	UserEntry entry;
	
	// shared by all items so only one message is sent per opened menu
	private static boolean sending;
	
	public MessageTypeItem(ScrollList sl, int kind, UserEntry entry) {
		super(sl, 440, 100, GuestbookEntry.getMessageText(kind, entry, sl.app), true);
		this.kind = kind;
		this.entry = entry;
		// Creating any item clears the flag, so a newly opened menu can send again.
		MessageTypeItem.sending = false;
	}

	@Override
	public void onTouch(float x, float y) {
		if(!MessageTypeItem.sending) {
			MessageTypeItem.sending = true;
			app.musicPlayer.play(SoundIds.CLICK);
			app.session.sendMessage(entry, kind, new MessageTypeCallback(this));
		}
	}
	
}
