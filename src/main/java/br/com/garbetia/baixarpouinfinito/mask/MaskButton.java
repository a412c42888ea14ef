/*
 * List button for one mask node. A touch opens either a further list of its child nodes or a
 * MaskPage of its variants, and loadPreview sets its picture and subtitle.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import java.util.ArrayList;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class MaskButton extends ImageItem {

	private MaskItem item;
	private MaskContext state;
	
	public MaskButton(ScrollList aList, MaskItem aItem, MaskContext aContext) {
		super(aList, null, "");
		item = aItem;
		state = aContext;
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		ArrayList<Node> nextPage = item.getChildren();
		// getChildren returns null when there is no further colour choice, so the variants page
		// opens instead.
		if(nextPage != null) {
			view.setScreen(new MaskListScene(app, screen, view, parent, false, item, nextPage, state));
		} else {
			view.setScreen(new MaskPage(app, screen, view, parent, item, state));
		}
	}
	
	public void loadPreview(SparseArray<ArrayList<Tile>> aCategories, SparseArray<ArrayList<Node>> aTrees) {
		// The preview is built from the shop owner's tree, using the given category and tree maps.
		setImage(item.buildBitmap(state.shop.owner, aCategories, aTrees));
		// Tall previews are shrunk to 100*scale, with the same factor on both axes to keep
		// proportions: a height of 200*scale gives a factor of 0.5.
		if(image.height > scale * 100) {
			float factor = scale * 100 / image.height;
			image.setScale(factor, factor);
		}
		setText(item.getSubtitle());
	}
}
