/*
 * Menu listing the guestbook messages that can be sent to an owner, with one MessageTypeItem per
 * message code.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class MessageTypeMenu extends ScrollList {

	private UserEntry owner;
	
	public MessageTypeMenu(App app, GameState screen, AppView view, Dialog2 parent, UserEntry owner) {
		super(app, screen, view, parent, true, App.getStringById(R.string.select_message));
		this.owner = owner;
	}

	@Override
	protected ArrayList<Item> createItems() {
		// Codes 1 to 18 each appear once, all inside the range GuestbookEntry.isValid accepts.
		// Codes 18 and 17 come after 5 and before 6, so the display order differs from numeric
		// order. Only code 1's label includes the owner's name.
		ArrayList<Item> list = new ArrayList<Item>();
		list.add(new MessageTypeItem(this, 1, owner));
		list.add(new MessageTypeItem(this, 2, owner));
		list.add(new MessageTypeItem(this, 3, owner));
		list.add(new MessageTypeItem(this, 4, owner));
		list.add(new MessageTypeItem(this, 5, owner));
		list.add(new MessageTypeItem(this, 18, owner));
		list.add(new MessageTypeItem(this, 17, owner));
		list.add(new MessageTypeItem(this, 6, owner));
		list.add(new MessageTypeItem(this, 7, owner));
		list.add(new MessageTypeItem(this, 8, owner));
		list.add(new MessageTypeItem(this, 9, owner));
		list.add(new MessageTypeItem(this, 10, owner));
		list.add(new MessageTypeItem(this, 11, owner));
		list.add(new MessageTypeItem(this, 12, owner));
		list.add(new MessageTypeItem(this, 13, owner));
		list.add(new MessageTypeItem(this, 14, owner));
		list.add(new MessageTypeItem(this, 15, owner));
		list.add(new MessageTypeItem(this, 16, owner));
		return list;
	}

}
