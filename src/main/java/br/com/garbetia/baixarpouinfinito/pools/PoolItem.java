/*
 * Draws one shop row for a pool: a box in the pool's colour, its colour name, and an icon with a
 * status label. Touching the row opens the unlock dialog while the pool is locked, and the select
 * screen otherwise. After an unlock the dialog calls refreshStatus through a callback, so the icon
 * and label are rebuilt.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class PoolItem extends ColorBoxItem {
	private TextLabel nameLabel;
	private Pool pool;
	private Sprite icon;
	private TextLabel statusLabel;
	
	public PoolItem(ScrollList pList, Pool pPool) {
		// The row is 215 by 100, filled with the box colour for the pool's level.
		super(pList, 215, 100, ColorUtils.getBoxColor(pPool.getLevel()), false);
		
		pool = pPool;
		nameLabel = new TextLabel(pList.app.getLocalizedName(ColorUtils.getColorName(pool.getLevel())), 30, 0xffffffff, 5, 0xff000000, pList.app.typeface);
		nameLabel.setPosition(10 * scale, height / 2 - 10 * scale);
		refreshStatus();
	}
	
	final void refreshStatus() {
		// An owned state wins first, when the pool has a positive balance or costs no coins; a
		// locked pool comes next, then the coin price.
		if (pool.getBalance() > 0 || pool.coinPrice.get() == 0) {
			icon = new Sprite(ItemList.getOwnedIcon());
			statusLabel = new TextLabel(App.getStringById(R.string.owned), 20, 0xffffffff, 4, 0xff000000, app.typeface);
		} else {
			if (pool.locked) {
				icon = new Sprite(ItemList.getLockIcon());
				// A pool whose gold price (30 in the catalog) is above the level limit shows
				// "special"; otherwise it shows the level word and that number.
				statusLabel = new TextLabel(pool.goldPrice.get() > GameState.LevelLimit.get() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + pool.goldPrice.get(), 20, 0xffffffff, 4, 0xff000000, app.typeface);
			} else {
				if (pool.coinPrice.get() > 0) {
					icon = new Sprite(ItemList.getCoinIcon());
					statusLabel = new TextLabel("" + pool.coinPrice.get(), 20, 0xffffffff, 4, 0xff000000, app.typeface);
				} else {
					icon = new Sprite(ItemList.getCashIcon());
					statusLabel = new TextLabel(pool.sku, 20, 0xffffffff, 4, 0xff000000, app.typeface);
				}
			}
		}
		
		// The icon sits just below the name's position, and the label sits to the right of the
		// icon, near its lower edge.
		icon.setPosition(nameLabel.x, nameLabel.y + 10 * scale);
		statusLabel.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 6 * scale);
	}

	@Override
	public void onTouch(float pX, float pY) {
		app.musicPlayer.play(SoundIds.CLICK);
		
		if (pool.locked) {
			// The callback lets this row update its status once the locked dialog finishes its
			// action.
			view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(pool, new PoolItemCallback(this))));
		} else {
			PoolSelectScreen lSelectScreen = new PoolSelectScreen(app, screen, (OutsideView)view, parent, pool);
			view.setScreen(lSelectScreen);
		}
	}

	@Override
	public void draw(Canvas pCanvas) {
		super.draw(pCanvas);
		nameLabel.draw(pCanvas);
		icon.draw(pCanvas);
		statusLabel.draw(pCanvas);
	}
}
