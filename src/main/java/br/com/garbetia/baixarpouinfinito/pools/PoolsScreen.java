/*
 * Shop entry that, when touched, switches the outside view's section and opens the pool list.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class PoolsScreen extends IconShopItem {
	public PoolsScreen(ScrollList pList) {
		super(pList, "pools");
	}
	
	@Override
	public void onTouch(float pX, float pY) {
		app.musicPlayer.play(SoundIds.CLICK);
		
		if (view instanceof OutsideView) ((OutsideView)view).setSection(4, 2);
		// Type 100 matches the only cost the catalog's pools use.
		view.setScreen(new PoolList(app, screen, (OutsideView)view, parent, 100));
	}

}
