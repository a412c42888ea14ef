/*
 * One list row for a hat option: its icon, colour name, and a status icon with a label showing
 * owned, locked, price or cash description. Nothing is drawn until show() has filled the row.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class HatSlotView extends Item {

	private HatItemNode hatItem;
	private HatSession session;

	public HatSlotView(ScrollList scroll, HatItemNode hatItem, HatSession session) {
		// The row is 440 by 110, and height below refers to this size.
		super(scroll, 440, 110);
		this.hatItem = hatItem;
		this.session = session;
		image = new Sprite(null);
		name = new TextLabel("", 30, Color.WHITE, 6, Color.BLACK, scroll.app.typeface,
				250 * scale);
		lockSprite = new Sprite(null);
		lockLabel = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
	}

	/**
	 * The row has nothing to animate.
	 */
	@Override
	public void update(double dt) {
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new HatPurchaseScreen(app, screen, view,
				parent, hatItem, session));
	}

	@Override
	public void draw(Canvas canvas) {
		// Sprites stay empty until show() runs, so draw skips them until then.
		if (ready) {
			image.draw(canvas);
			name.draw(canvas);
			lockSprite.draw(canvas);
			lockLabel.draw(canvas);
		}
	}

	/**
	 * Builds the icon, which may read or write bitmap caches, then positions the name beside the
	 * icon and the status under the name.
	 */
	public void show() {
		HatItem item = hatItem.getHatItem();
		image.setImage(item.getIcon(true));
		image.setPosition(15 * scale, height / 2.0F - image.height / 2.0F);
		name.setText(item.getColorName());
		name.setPosition(image.x + image.width + 10 * scale,
				height / 2.0F - 10*scale);
		updateLabel();
		// Set last, so draw never sees a half-built row; it is volatile so a write from another
		// thread reaches the drawing thread.
		ready = true;
	}

	/**
	 * The checks run in order: owned, then unlockable by level, then coin price when it is zero or
	 * more, and otherwise a cash item described by its manager. A limit above the maximum level
	 * shows "special" instead of a level number.
	 */
	public void updateLabel() {
		int price = hatItem.getCost();
		if (hatItem.hasProgress()) {
			lockSprite.setImage(ItemList.getOwnedIcon());
			lockLabel.setText(App.getStringById(R.string.owned));
		} else if (hatItem.canUnlock(screen)) {
			lockSprite.setImage(ItemList.getLockIcon());
			int limit = hatItem.getLimit();
			if (limit > GameState.LevelLimit.maxLevel()) {
				lockLabel.setText(App.getStringById(R.string.special));
			} else {
				lockLabel.setText(App.getStringById(R.string.level) +
						" " + limit);
			}
		} else if (price >= 0) {
			lockSprite.setImage(ItemList.getCoinIcon());
			lockLabel.setText(price + "");
		} else {
			lockSprite.setImage(ItemList.getCashIcon());
			lockLabel.setText(hatItem.manager.getDescription());
		}
		// Placed after the texts are set, so positions use the new sprite sizes; the label sits
		// right of the icon, near the icon's bottom.
		lockSprite.setPosition(name.x, name.y + 20*scale);
		lockLabel.setPosition(lockSprite.x +
						lockSprite.width + 5*scale,
				lockSprite.y + lockSprite.height -
					2*scale);
	}

	private volatile boolean ready;
	private Sprite image, lockSprite;
	private TextLabel name, lockLabel;
}
