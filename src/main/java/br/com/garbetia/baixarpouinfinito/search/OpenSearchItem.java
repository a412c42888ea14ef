/*
 * Row that opens the search menu. Its listener and showExtra flag are carried into SearchMenu,
 * where the listener reaches each search row and showExtra adds the top-likes button.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class OpenSearchItem extends TextItem {

	private UserCallback listener;
	/**
	 * When true, the search menu also lists a TopLikesButton.
	 */
	private boolean showExtra;
	
	public OpenSearchItem(ScrollList sl, UserCallback listener, boolean showExtra) {
		super(sl, 440, 100, sl.app.getString(R.string.search), Utils.loadImage("dialog/search.png"), true);
		this.listener = listener;
		this.showExtra = showExtra;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new SearchMenu(app, screen, view, parent, listener, showExtra));
	}
	
}
