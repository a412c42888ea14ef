/*
 * Search row, labelled for a random pick and shown with a refresh icon, that asks the session to
 * show a random user.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

public class RandomSearchItem extends TextItem {

	private UserCallback listener;
	
	public RandomSearchItem(ScrollList sl, UserCallback listener) {
		super(sl, 440, 100, sl.app.getString(R.string.random_pou), Utils.loadImage("icons/refresh.png"), true);
		this.listener = listener;
	}

	@Override
	public void update(double elapsed) {

	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// With a listener, the random user is handed to it; without one, the session's showRandom
		// overload with no argument is used.
		if(listener != null) {
			app.session.showRandom(listener);
		} else {
			app.session.showRandom();
		}
	}
	
}
