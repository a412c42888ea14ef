/*
 * Search row for searching by nickname. A touch plays a click and opens the app's dialog through
 * showPasswordDialogFor, and the entered query goes to NicknameSearchListener, which runs the
 * session's nickname search.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class NicknameSearchItem extends TextItem {

	/**
	 * Optional receiver of the result; it is passed to the session search when non-null.
	 */
	UserCallback listener;
	
	public NicknameSearchItem(ScrollList sl, UserCallback listener) {
		super(sl, 440, 100, sl.app.getString(R.string.by_nickname), Utils.loadImage("dialog/search.png"), true);
		this.listener = listener;
	}

	@Override
	public void update(double elapsed) {

	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		app.showPasswordDialogFor(new NicknameSearchListener(this));
	}
	
}
