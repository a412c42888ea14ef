/*
 * StyleItemButton is a list row for one frame style. Touching it opens either a deeper scene of
 * child nodes or a StyleListScreen of items, depending on whether the style has children.
 * showSelected finds the style's sample item and shows its composite image, scaled down to fit the
 * row.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

import java.util.ArrayList;

public class StyleItemButton extends TextItem {
	private FrameStyle style;
	private GlassesSession session;
	
	public StyleItemButton(ScrollList parent, FrameStyle style, GlassesSession session) {
		super(parent, 440, 110, style.getName(), null, true);
		this.style = style;
		this.session = session;
	}
	
	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		// Only style 31 returns null children here, so it is the only style that opens the flat
		// item list.
		ArrayList<Node> children = style.getChildren();
		if (children != null) {
			this.view.setScreen(
				new EyeglassesScene(app, screen, view, parent, false, style, children, session)
			);
		} else {
			this.view.setScreen(new StyleListScreen(app, screen, view, parent, style, session));
		}
	}
	
	public void showSelected(SparseArray<ArrayList<Tile>> index, SparseArray<ArrayList<Node>> children) {
		// Lookup uses the style's sample code, for example 13010 for style 10, so the preview
		// shows that color.
		Eyeglasses glasses = (Eyeglasses)session.state.owner.findItem(style.getCode(), index, children);
		if (glasses != null) {
			this.setImage(glasses.getCombinedImage());
			// Images taller than 105 scaled units shrink evenly to that height. For example, at
			// scale 1 a 210-high image gets a factor of 0.5.
			if (this.image.height > (105.0f * this.scale)) {
				float scale = (105.0f * this.scale) / this.image.height;
				this.image.setScale(scale, scale);
			}
		}
	}
}
