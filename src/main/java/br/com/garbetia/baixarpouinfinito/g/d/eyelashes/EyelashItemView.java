/*
 * A colored row for one eyelash entry that shows its color name, a status icon and a status text,
 * and opens EyelashItemScene on touch. The box color comes from the item's getCount. refresh
 * chooses the icon and text and repositions both. The constructor calls it once, and
 * EyelashScene.dismiss calls it again for every row.
 */
package br.com.garbetia.baixarpouinfinito.g.d.eyelashes;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class EyelashItemView extends ColorBoxItem {
	private EyelashEntry entry;
	private EyelashStore store;

	private TextLabel nameLabel;
	private Sprite picture;
	private TextLabel priceLabel;

	public EyelashItemView(ScrollList parent, EyelashEntry entry, EyelashStore store) {
		super(parent, 215, 100, entry.getItem().getCount(), false);

		this.entry = entry;
		this.store = store;

		nameLabel = new TextLabel(entry.getItem().getName3(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		// The name sits 10 scaled units above the vertical middle, and refresh places the icon
		// relative to this position.
		nameLabel.setPosition(10 * scale, this.height / 2.0F - 10 * scale);

		picture = new Sprite(null);

		priceLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);

		this.refresh();
	}

	@Override
	public void onTouch(float touchX, float touchY) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyelashItemScene(app, screen, view, parent, entry, store));
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		nameLabel.draw(canvas);
		picture.render(canvas);
		priceLabel.draw(canvas);
	}

	/**
	 * The cases are tried in order (owned, unlockable by level, coin price, then cash), and the
	 * first match wins.
	 */
	public void refresh() {
		final String p;
		final int price = entry.getCost();
		if (entry.hasProgress()) {
			p = App.getStringById(R.string.owned);
			picture.setBitmap(ItemList.getOwnedIcon());
		} else if (entry.canUnlock(screen)) {
			picture.setBitmap(ItemList.getLockIcon());
			final int limit = entry.getLimit();
			// A limit above the game's max level shows the special string; otherwise a limit of 12
			// shows the level string followed by " 12".
			p = limit > GameState.LevelLimit.getMaxLevel() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + limit;
		} else if (price >= 0) {
			p = "" + price;
			picture.setBitmap(ItemList.getCoinIcon());
		} else {
			p = entry.manager.getDescription();
			picture.setBitmap(ItemList.getCashIcon());
		}
		// The icon goes 20 scaled units under the name, and the text sits to its right with its
		// baseline 2 units above the icon's bottom, so a taller icon moves the text down.
		picture.moveTo(nameLabel.x, nameLabel.y + 20 * scale);
		priceLabel.setText(p);
		priceLabel.setPosition(picture.x + picture.width + 5 * scale, picture.y + picture.height - 2 * scale);
	}
}
