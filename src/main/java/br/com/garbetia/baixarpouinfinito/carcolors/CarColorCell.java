/*
 * Draws one row of the color list: a 215 by 100 box filled with the item's color, with its name, a
 * status icon and a status text. CarColorSelectScreen makes one cell per color. Touching a cell
 * opens CarColorPlay for its item.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;

import java.util.ArrayList;

public class CarColorCell extends ColorBoxItem {

	private TextLabel title;

	private Sprite lockIcon;

	private TextLabel desc;

	private LockableItem selectedItem;

	private ArrayList<LockableItem> items;

	private CharacterSprite outside;

	private boolean fromOutside;

	public CarColorCell(ScrollList screen, ArrayList<LockableItem> items,
			LockableItem selectedItem, CharacterSprite outside,
			boolean fromOutside) {
		// selectedItem.manager must be a CarColorItem, since its color value fills the box.
		super(screen, 215, 100,
				((CarColorItem) selectedItem.manager).getColorValue(), false);
		this.items = items;
		this.selectedItem = selectedItem;
		this.outside = outside;
		this.fromOutside = fromOutside;
		title = new TextLabel(((CarColorItem) selectedItem.manager)
				.getColorName(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		// The title's position anchors the icon and the text that refresh places below it.
		title.setPosition(scale * 10, height / 2.0F - scale * 10);
		lockIcon = new Sprite(null);
		desc = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
		// refresh uses lockIcon and desc, so it has to run after both are built.
		refresh();
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.click);
		view.setScreen(new CarColorPlay(app, screen, view, parent, items, selectedItem, outside,
				fromOutside));

	}

	@Override
	public void draw(Canvas g) {
		super.draw(g);
		title.draw(g);
		lockIcon.draw(g);
		desc.draw(g);
	}

	/**
	 * The checks run in order: owned, then unlockable by level, then a coin price of zero or more,
	 * and last the cash icon with the manager's description for a negative price. A limit above
	 * the highest game level, such as 12 when the maximum is 10, shows the special text instead of
	 * a level number.
	 */
	public void refresh() {
		int price = selectedItem.getCost();
		if (selectedItem.hasProgress()) {
			lockIcon.setImage(ItemList.getOwnedIcon());
			desc.setText(App.getStringById(R.string.owned));
		} else if (selectedItem.canUnlock(screen)) {
			lockIcon.setImage(ItemList.getLockIcon());
			int limit = selectedItem.getLimit();
			if (limit > GameState.levels.getMaxLevel())
				desc.setText(App.getStringById(R.string.special));
			else
				desc.setText(App.getStringById(R.string.level) + " " + limit);
		} else if (price >= 0) {
			lockIcon.setImage(ItemList.getCoinIcon());
			desc.setText("" + price);
		} else {
			lockIcon.setImage(ItemList.getCashIcon());
			desc.setText(selectedItem.manager.getDescription());
		}
		lockIcon.setPosition(title.x, title.y + 20 * scale);
		desc.setPosition(lockIcon.x + lockIcon.width + 5 * scale, lockIcon.y + lockIcon.height - 2
				* scale);
	}

}
