/*
 * Row for one cloud: a coloured box with the colour name, plus an icon and label showing the
 * cloud's state. refresh() picks that pair from the cloud's balance, lock and prices. Touching the
 * row opens either the unlock dialog, which carries a RefreshCallback so the row can be rebuilt,
 * or the select scene for an unlocked cloud. draw() paints the box, title, icon and label in that
 * order.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class CloudItem extends ColorBoxItem {
	private Cloud cloud;
	private Sprite icon;
	private TextLabel label;
	private TextLabel title;

	public CloudItem(ScrollList list, Cloud cloud) {
		// A 215 by 100 box, tinted by the cloud's colour level.
		super(list, 215, 100, ColorUtils.getBoxColor(cloud.level()), false);
		this.cloud = cloud;
		this.title = new TextLabel(list.app.getLocalizedName(ColorUtils
				.getColorName(cloud.level())), 30.0F, -1, 5.0F, -16777216,
				list.app.typeface);
		// The title sits 10 scaled units above the vertical middle; refresh places the icon and
		// label relative to it, so the title must exist before refresh runs.
		this.title.setPosition(10.0F * this.scale, this.height / 2.0F
				- 10.0F * this.scale);
		this.refresh();
	}

	final void refresh() {
		// A positive balance or a zero coin price counts as owned; for example, balance 0 with
		// coin price 1999 goes on to the lock and price branches.
		if ((this.cloud.getBalance() <= 0)
				&& (this.cloud.coinPrice.get() != 0)) {
			if (this.cloud.locked) {
				this.icon = new Sprite(ItemList.getLockIcon());
				// goldPrice is shown as the level needed: at or below GameState.LevelLimit the
				// label reads the level string plus that number, above it the special string.
				if (this.cloud.goldPrice.get() <= GameState.LevelLimit
						.get()) {
					this.label = new TextLabel(
							App.getStringById(R.string.level) + " "
									+ this.cloud.goldPrice.get(), 20.0F,
							-1, 4.0F, -16777216, this.app.typeface);
				} else {
					this.label = new TextLabel(App
							.getStringById(R.string.special), 20.0F, -1,
							4.0F, -16777216, this.app.typeface);
				}
			} else if (this.cloud.coinPrice.get() > 0) {
				// A positive coin price shows the coin icon and the price.
				this.icon = new Sprite(ItemList.getCoinIcon());
				this.label = new TextLabel("" + this.cloud.coinPrice.get(),
						20.0F, -1, 4.0F, -16777216, this.app.typeface);
			} else {
				// A negative coin price shows the cash icon with the sku text.
				this.icon = new Sprite(ItemList.getCashIcon());
				this.label = new TextLabel(this.cloud.sku, 20.0F, -1, 4.0F,
						-16777216, this.app.typeface);
			}
		} else {
			this.icon = new Sprite(ItemList.getOwnedIcon());
			this.label = new TextLabel(App.getStringById(R.string.owned),
					20.0F, -1, 4.0F, -16777216, this.app.typeface);
		}
		// The icon goes 10 scaled units below the title's y, and the label sits 5 units right of
		// the icon and 6 units above its bottom edge.
		this.icon.setPosition(this.title.x, this.title.y + 10.0F
				* this.scale);
		this.label.setPosition(this.icon.x + this.icon.width + 5.0F
				* this.scale, this.icon.y + this.icon.height - 6.0F
				* this.scale);
	}

	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.CLICK);
		// The unlock dialog's action holder carries a RefreshCallback whose run() calls refresh on
		// this row; the select scene branch casts the view to OutsideView.
		if (this.cloud.locked) {
			this.view
					.setScreen(new LockedDialog2(this.app, this.screen,
							this.view, this.parent,
							new ActionHolder(this.cloud, new RefreshCallback(this))));
		} else {
			this.view.setScreen(new CloudSelectScene(this.app, this.screen,
					(OutsideView) this.view, this.parent, this.cloud));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The base box is drawn first so the title, icon and label appear over it.
		super.draw(canvas);
		this.title.draw(canvas);
		this.icon.draw(canvas);
		this.label.draw(canvas);
	}
}
