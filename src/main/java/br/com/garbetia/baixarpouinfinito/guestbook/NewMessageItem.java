/*
 * Row at the top of a guestbook that opens the message menu for the guestbook's owner. The menu
 * gets this row's parent as its own parent, so MessageTypeCallback can reach the guestbook screen
 * again after sending.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class NewMessageItem extends TextItem {

	private UserEntry owner;
	
	public NewMessageItem(ScrollList sl, UserEntry owner) {
		super(sl, 440, 100, App.getStringById(R.string.new_message), Utils.loadImage("dialog/plus.png"), true);
		this.owner = owner;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new MessageTypeMenu(app, screen, view, parent, owner));
	}
	
}
