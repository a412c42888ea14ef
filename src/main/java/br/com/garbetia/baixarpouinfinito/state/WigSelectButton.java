/*
 * Button for one Wig category. A tap opens a deeper WigCategoryScreen if the node has children, or
 * its WigSetScreen otherwise; loadItems, called from CategoryLoaderThread, sets its picture and
 * name.
 */
package br.com.garbetia.baixarpouinfinito.state;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class WigSelectButton extends ImageItem {
	
	private StateHolder session;
	private Wig wig;

	public WigSelectButton(ScrollList screen, Wig wig, StateHolder state) 
	{
		super(screen, null, "");
		this.wig = wig;
		session = state;
	}
	
	@Override
	public void onTouch(float x, float y) 
	{
		app.musicPlayer.play(SoundIds.TAP);
		// The computed children are handed on so the next screen need not rebuild them.
		ArrayList<Node> children = wig.getChildren();
		if (children != null) {
			view.setScreen(new WigCategoryScreen(
					app, screen, view, parent, false, wig, children, session));
		}
		else {
			view.setScreen(new WigSetScreen(app, screen, view, parent, wig, session));
		}
	}
	
	public void loadItems(SparseArray<ArrayList<Tile>> cache, SparseArray<ArrayList<Node>> cacheNode) {
		setImage(wig.loadBitmap(session.state.owner, cache, cacheNode));
		// Pictures taller than 100 scaled units are shrunk evenly; with scale 1 and height 200,
		// scale2 is 0.5.
		if (image.height > scale * 100) {
			float scale2 = scale * 100 / image.height;
			image.scale(scale2, scale2);
		}
		setText(wig.getDefaultName());
	}
}
