/*
 * Acts as a neckwear menu row for one node. A tap opens a deeper NeckwearMenuScreen when the node
 * has children, and otherwise a NeckwearListScreen of parts. applyPreview sets the avatar image,
 * finds the node's preview part through getLayer and the owner's findItem, and places that part's
 * rendering over the avatar with the same offsets NeckwearCellView uses.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class NeckwearSelector extends ImageItem {
	private NeckwearItem item;
	private NeckwearSlot state;
	private Sprite part;
	
	public NeckwearSelector(ScrollList menu, 
			NeckwearItem item, NeckwearSlot state) {
		super(menu, null, "");
		this.item = item;
		this.state = state;
		
		part = new Sprite(null);
		part.init();
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		// getChildren returns null for leaf nodes, and that null selects the list screen.
		ArrayList<Node> children = item.getChildren();
		
		if (children != null)
			view.setScreen(new NeckwearMenuScreen(app, screen, view, parent, 
					false, item, children, state));
		
		else
			view.setScreen(new NeckwearListScreen(app, screen, view, parent, 
					item, state));
	}
	
	public void applyPreview(Bitmap bitmap, float factor, 
			SparseArray<ArrayList<Tile>> items, SparseArray<ArrayList<Node>> nodes) {
		setImage(bitmap);
		// Sets the image so that its bottom edge sits at 103*scale.
		image.y = 103.0F * scale - image.height;
		
		NeckwearPart part = (NeckwearPart)(state.neckwear.owner.findItem(
				item.getLayer(), items, nodes));
		
		// If the owner finds no part for the layer code, only the avatar and subtitle are shown.
		if (part != null) {
			this.part.setImage(part.render(factor));
			this.part.setPosition(image.getX() - this.part.pivotX + 
					part.getBaseOffset() * scale * factor, 
					image.getY() + part.getYOffset() * scale * factor);
		}
		
		setText(item.getSubtitle());
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The part is drawn after the base item, so it appears on top of the avatar.
		super.draw(canvas);
		part.draw(canvas);
	}
}
