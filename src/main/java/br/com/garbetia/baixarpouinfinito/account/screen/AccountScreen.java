/*
 * Builds the scrolling account page from four kinds of rows, in order: nickname, email, an
 * optional password row, and a save and logout row. All rows share the one Account instance, so an
 * edit made in one row is seen by the others. When the page is dismissed and the account still has
 * no password, the new-password dialog opens. The prompt given to that dialog can later insert the
 * missing password row.
 */
package br.com.garbetia.baixarpouinfinito.account.screen;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class AccountScreen extends ScrollList {
	Account account;

	public AccountScreen(App app, GameState gameState, AppView drawView, Dialog2 popupView, Account account) {
		super(app, gameState, drawView, popupView, true, app.getString(R.string.account));

		this.account = account;
	}

	@Override
	protected ArrayList<Item> createItems() {
		final ArrayList<Item> list = new ArrayList<>();

		list.add(new NicknameRow(this, account));
		list.add(new EmailRow(this, account));

		// Only accounts that already have a password get this row. PasswordPromptDone adds one at
		// index 2 after a first password is set.
		if(account.hasPassword) {
			list.add(new PasswordRow(this, account));
		}

		list.add(new SaveRow(this, account));

		return list;
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// accounts without a password are asked to set one
		if(!account.hasPassword) {
			ScrollList page = this;
			app.showNewPasswordDialog(new PasswordPrompt(this, page));
		}
	}
}
