/*
 * Shop entry that plays a click and opens the playground list.
 */
package br.com.garbetia.baixarpouinfinito.network2.playground;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class PlaygroundButton extends IconShopItem {

	public PlaygroundButton(ScrollList parent) {
		super(parent, "playground");
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
    	
		// On an outside view it first switches to section 4 with the app's list page size; other
		// views open the screen without that step.
		if (view instanceof OutsideView)
			((OutsideView)view).setSection(4, app.listPageSize);
		
		view.setScreen(new PlaygroundScreen(app, screen, view, parent));
	}

}
