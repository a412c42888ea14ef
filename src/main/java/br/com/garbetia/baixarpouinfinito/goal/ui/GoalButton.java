/*
 * Shop-list entry for goals: touching it plays a click, moves an OutsideView host to section 4, 1,
 * and opens a GoalShop listing goals of type 100.
 */
package br.com.garbetia.baixarpouinfinito.goal.ui;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class GoalButton extends IconShopItem {
	public GoalButton(final ScrollList parent) {
		super(parent, "goals");
	}

	@Override
	public void onTouch(final float x, final float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if (view instanceof OutsideView)
			((OutsideView) view).setSection(4, 1);
		view.setScreen(new GoalShop(app, screen, (OutsideView) view, parent, 100));
	}
}
