/*
 * Last row of a guestbook list; touching it plays a click and asks its GuestbookScreen to load the
 * next page.
 */
package br.com.garbetia.baixarpouinfinito.guestbook;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class LoadMoreItem extends LabelItem {

	public LoadMoreItem(ScrollList sl) {
		super(sl, 440, 100, App.getStringById(R.string.load_more), true);
	}

	@Override
	public void onTouch(float x, float y) {
		// parent must be a GuestbookScreen, and taps made during a load are ignored by
		// updateVisible's loading flag.
		app.musicPlayer.play(SoundIds.CLICK);
		((GuestbookScreen)parent).updateVisible();
	}
	
}
