/*
 * StyleListScreen is a scroll list of every frame in one style. Building the list turns each tile
 * into a saved entry and stores those entries in the session, which GlassesSelectScreen then pages
 * through. A background loader fills in the row images, and on dismiss the rows refresh their
 * badges to show purchases.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class StyleListScreen extends ScrollList {
	private FrameStyle style;
	private GlassesSession session;
	
	public StyleListScreen(App app, GameState state, AppView view, Dialog2 parent, FrameStyle style, GlassesSession session) {
		super(app, state, view, parent, true, style.getName());
		this.style = style;
		this.session = session;
	}
	
	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// The session's list is replaced on each build, so the select dialog sees only this
		// style's entries in row order.
		session.items = new ArrayList<LockableItem>();
		// This assumes the style has tiles, which in FrameStyle means style 31, the only style
		// that reaches this screen.
		for (Tile tile : style.getItems()) {
			LockableItem item = session.state.getOrCreate(tile);
			session.items.add(item);
			items.add(new StyleItemView(this, (GlassesEntry)item, session));
		}
		
		// The loader starts after every row exists, and rows stay blank until loadImages marks
		// them ready.
		StyleLoaderThread t = new StyleLoaderThread(this, items);
		t.start();
		
		return items;
	}
	
	@Override
	public void dismiss() {
		// Every item is cast to StyleItemView, so this list must hold only the rows built above.
		if (this.dismissed) {
			for (Item item : this.items) {
				((StyleItemView)item).refreshBadge();
			}
		}
		super.dismiss();
	}
}
