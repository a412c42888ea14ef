/*
 * Search menu listing the nickname, email and random search rows, plus a top-likes button when
 * showExtra is set. The same listener goes to all three search rows, so a caller-supplied callback
 * receives the result of any of those searches.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.social.friends.list.TopLikesButton;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class SearchMenu extends ScrollList {

	private UserCallback listener;
	private boolean showExtra;
	
	public SearchMenu(App app, GameState screen, AppView view, Dialog2 parent, UserCallback listener, boolean showExtra) {
		super(app, screen, view, parent, true, app.getString(R.string.search));
		this.listener = listener;
		this.showExtra = showExtra;
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> list = new ArrayList<Item>();
		list.add(new NicknameSearchItem(this, listener));
		list.add(new EmailSearchItem(this, listener));
		list.add(new RandomSearchItem(this, listener));
		// Only this row depends on showExtra, and it gets no listener.
		if(showExtra) {
			list.add(new TopLikesButton(this));
		}
		return list;
	}

}
