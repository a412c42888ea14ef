/*
 * A scroll-list card for one floater: a box tinted by the item's progress, the colour name on top,
 * and a status icon with a text label beneath. The constructor places the colour-name label before
 * calling refreshLabels, because refreshLabels positions the icon and label relative to it.
 * Touching a locked card opens LockedDialog2 with an ActionHolder carrying a FloaterRefresher
 * bound to this card; touching any other card opens FloaterPicker for its floater.
 */
package br.com.garbetia.baixarpouinfinito.floater.ui;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FloaterCard extends ColorBoxItem {

	private FloaterItem floater;
	private Sprite icon;
	private TextLabel costLabel, label;

	public FloaterCard(final ScrollList parent, final FloaterItem l) {
		super(parent, 215, 100, ColorUtils.getBoxColor(l.getProgress()), false);
		floater = l;
		// The top label shows the localized colour name picked by the item's progress, the same
		// value that tints the box.
		costLabel = new TextLabel(parent.app.getLocalizedName(ColorUtils.getColorName(l.getProgress())), 30f, Color.WHITE, 5f, Color.BLACK, parent.app.typeface);
		costLabel.setPosition(10f * scale, height / 2f - (10f * scale));
		refreshLabels();
	}

	final void refreshLabels() {
		// Owned is checked first: a positive balance or a zero coin price shows the owned icon
		// even when the item is still flagged locked, so the final cash branch is reached only for
		// a negative coin price.
		if (floater.getBalance() > 0 || floater.coinPrice.value() == 0) {
			icon = new Sprite(ItemList.getOwnedIcon());
			label = new TextLabel(App.getStringById(R.string.owned), 20f, Color.WHITE, 4f, Color.BLACK, app.typeface);
		} else {
			if (floater.locked) {
				icon = new Sprite(ItemList.getLockIcon());
				// goldPrice is shown as the required level; above GameState.LevelLimit the special
				// string replaces it, e.g. with a limit of 50 a goldPrice of 30 gives the level
				// string followed by " 30", while 60 gives the special string.
				label = new TextLabel(floater.goldPrice.value() > GameState.LevelLimit.value() ? App
						.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + floater.goldPrice.value(), 20f, Color.WHITE, 4f, Color.BLACK,
						app.typeface);
			} else if (floater.coinPrice.value() > 0) {
				icon = new Sprite(ItemList.getCoinIcon());
				label = new TextLabel("" + floater.coinPrice.value(), 20f, Color.WHITE, 4f, Color.BLACK, app.typeface);
			} else {
				icon = new Sprite(ItemList.getCashIcon());
				label = new TextLabel(floater.sku, 20f, Color.WHITE, 4f, Color.BLACK, app.typeface);
			}
		}
		// The icon sits 10 scaled units below the colour label's position; the label is placed 5
		// units right of the icon, with y 6 units above the icon's bottom edge.
		icon.setPosition(costLabel.x, costLabel.y + 10f * scale);
		label.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 6 * scale);
	}

	/**
	 * Empty override: the card does nothing per frame.
	 */
	@Override
	public void update(final double delta) {
	}

	@Override
	public void onTouch(final float x, final float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// Locked floaters open the locked dialog instead of the picker, passing the refresher so
		// this card's labels can be rebuilt.
		if (floater.locked)
			view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(floater, new FloaterRefresher(this))));
		else
			view.setScreen(new FloaterPicker(app, screen, (OutsideView) view, parent, floater));
	}

	@Override
	public void draw(final Canvas c) {
		// The box is drawn first so the labels and icon appear on top of it.
		super.draw(c);
		costLabel.draw(c);
		icon.draw(c);
		label.draw(c);
	}
}
