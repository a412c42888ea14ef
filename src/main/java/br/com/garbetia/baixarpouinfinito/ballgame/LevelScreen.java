/*
 * Lists the balls of a leaf level. createItems wraps each tile as a BallItem from the shared
 * ballData store, builds a LevelItemView for it, and then starts ItemUpdateThread to load the
 * icons and labels in the background.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class LevelScreen extends ScrollList {
	
	private Level level;
	
	public LevelScreen(App app, GameState state, AppView view, Dialog2 parent, Level level) {
		super(app, state, view, parent, true, level.getTitle());
		this.level = level;
	}
	
	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> views = new ArrayList<Item>();
		// getItems must not return null here; LevelButton opens this screen only for levels
		// without children.
		ArrayList<Tile> items = level.getItems();
		ArrayList<LockableItem> children = new ArrayList<LockableItem>();
		for (Tile tile : items) {
			BallItem ball = (BallItem) screen.ballData.getOrCreate(tile);
			children.add(ball);
			// Every view gets the same list, which is complete once the loop ends.
			views.add(new LevelItemView(this, ball, children));
		}
		new ItemUpdateThread(this, views).start();
		
		return views;
	}
	
	@Override
	public void dismiss() {
		if (dismissed)
		for (Item item : items)
			((LevelItemView)item).updateStatus();
		super.dismiss();
	}
}
