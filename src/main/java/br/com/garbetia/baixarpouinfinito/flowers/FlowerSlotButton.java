/*
 * Text entry for one flower slot, labeled with the localized word "flower" and the slot number
 * plus one, so slot 0 reads as 1. Touching it opens FlowersScreen with that slot index.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FlowerSlotButton extends TextItem {
	
	private int index;

	public FlowerSlotButton(ScrollList parent, int f) {
		super(parent, 440, 100, 
				parent.app.getLocalizedName("flower") + " " + (f + 1), 
				null, true);
		// Kept zero-based; only the label adds one.
		index = f;
	}

	@Override
	public void onTouch(float lastScreenX, float lastScreenY) {
		app.musicPlayer.play(SoundIds.BUTTON_CLICK);
		view.setScreen(new FlowersScreen(app, screen, (OutsideView) view, parent, index));
	}

}
