/*
 * One roof shape in ShapeList: it shows the image house/roofs/s<shape>.png and, when touched,
 * opens RoofsList for that shape.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class ShapeItem extends ImageItem {
	private int shape;
	
	public ShapeItem(ScrollList root, int shape) {
		super(root, Utils.loadImage("house/roofs/s"+ shape +".png"), "");
		// shape is a thousands value from 1000 to 7000, later added to a group to select styles.
		this.shape = shape;
	}
	
	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		
		view.setScreen(new RoofsList(app, screen, (OutsideView)view, parent, shape));
	}
}
