/*
 * A list entry for one colorable flower kind (type 40 or 60), shown with that kind's red picture
 * and localized name. Touching it opens FlowerListScreen for that type, passing index on as that
 * screen's slot.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FlowerCategoryButton extends ImageItem {
	
	private int type;
	private int index;

	public FlowerCategoryButton(ScrollList scrollList, int type, int index) {
		super(scrollList, Flower.loadImage(type, scrollList.assets), 
				scrollList.app.getLocalizedName(Flower.getFlowerName(type)));
		this.type = type;
		this.index = index;
		// This is the same shift FlowerButton.refresh applies, so pictures line up the same in
		// both lists.
		image.pivotX += Flower.offsetX(type) * scale;
		image.pivotY += Flower.offsetY(type) * scale;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.BUTTON_CLICK);
		view.setScreen(
				new FlowerListScreen(app, screen, (OutsideView) view, parent, type, index)
		);
	}

}
