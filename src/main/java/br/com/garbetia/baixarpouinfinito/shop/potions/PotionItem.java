/*
 * One row of the potion menu, showing the potion's icon, owned count, name, description, price and
 * a buy button, with offsets scaled by the list scale. getDescription chooses the button text,
 * button colour, price icon and price text from the lock state. It runs at construction and again
 * through RefreshAction after the locked dialog. A touch on the buy button either opens that
 * dialog or starts a purchase, and the purchase's ResetCountAction then updates the count label.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class PotionItem extends Item {
	
	/**
	 * The potion, countText and buyButton are package-visible because ResetCountAction reads them.
	 */
	Potion potion;

	// GUI
	
	private Sprite icon;
	TextLabel countText;
	private TextLabel nameText;
	private TextLabel descText;
	Button2 buyButton;
	private Sprite coinIcon;
	private TextLabel priceText;
	
	private float pad;
	
	public PotionItem(ScrollList list, Potion potion) {
		super(list, 440, 110);
		this.potion = potion;
		// Base spacing unit: at scale 2, pad is 10, and most offsets below are multiples of it.
		this.pad = 5f * scale;
		
		// layout
		
		icon = new Sprite(potion.loadIcon(app));
		icon.setPosition(50 * scale + 3 * pad, 50 * scale + pad);
		
		int n = potion.getBalance();
		// A zero or negative balance leaves the label empty, while a balance of 3 shows x3.
		countText = new TextLabel(n > 0 ? "x" + n : "", 20, Color.BLACK, 3, Color.WHITE,
				list.app.typeface);
		countText.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - pad);
		
		nameText = new TextLabel(potion.getName(), 28, Color.WHITE, 5, Color.BLACK,
				list.app.typeface, 195 * scale);
		nameText.setPosition(115 * scale, height / 2 - 2 * pad);
		
		descText = new TextLabel(potion.getDescription(), 20, Color.BLACK, 4, Color.WHITE,
				list.app.typeface, 195 * scale);
		descText.setPosition(nameText.x, nameText.y + 5 * pad);
		
		buyButton = new Button2("", 24, Color.GREEN, list.app.typeface, 105 * scale);
		
		// The image is set in getDescription, which the constructor calls before any draw.
		coinIcon = new Sprite(null);
		priceText = new TextLabel("", 20, Color.BLACK, 4, Color.WHITE, app.typeface, 80 * scale);
		// The text is right-aligned, so its x marks the right edge of the price text.
		priceText.setAlign(Paint.Align.RIGHT);
		priceText.setPosition(width - 20 * scale, 35 * scale);
		
		getDescription();
	}
	
	final void getDescription() {
		// A locked potion shows its goldPrice as the required level. If that level exceeds the
		// game's max level, the special text is shown instead; e.g. goldPrice 1 gives the level
		// string followed by " 1".
		if (potion.locked) {
			buyButton.setText(App.getStringById(R.string.locked));
			buyButton.setColor(Color.YELLOW);
			
			coinIcon.setImage(ItemList.getLockIcon());
			
			int level = potion.goldPrice.getValue();
			priceText.setText(level > GameState.maxLevel.getValue() ?
					App.getStringById(R.string.special) :
						App.getStringById(R.string.level) + " " + level);
		} else {
			buyButton.setText(App.getStringById(R.string.buy_button));
			buyButton.setColor(Color.GREEN);
			
			// A negative coin price switches to the cash icon and shows the sku text instead of a
			// number.
			if (potion.coinPrice.getValue() >= 0) {
				coinIcon.setImage(ItemList.getCoinIcon());
				priceText.setText("" + potion.coinPrice.getValue());
			} else {
				coinIcon.setImage(ItemList.getCashIcon());
				priceText.setText(potion.sku);
			}
		}
		buyButton.setPosition(width - 3 * pad - buyButton.width, height - 2 * pad - buyButton.height);
		buyButton.cornerRadius = 5;
		// The icon is placed after the text is set because it sits left of the right-aligned
		// price. Its x is the text's right edge minus the text width, pad and the icon width.
		coinIcon.setPosition(priceText.x - priceText.getWidth() - pad - coinIcon.width, priceText.y - 4 * pad);
	}
	
	@Override
	public void update(double delta) {
		buyButton.reset();
	}

	@Override
	public void onTouch(float x, float y) {
		if (buyButton.hit(x, y)) {
			app.musicPlayer.play(SoundIds.click);
			// For a locked potion, the locked dialog receives an action holder carrying
			// RefreshAction, so the row re-reads its lock state afterwards. Otherwise tryUnlock
			// handles the purchase, and ResetCountAction refreshes the count.
			if (potion.locked) {
				view.setScreen(new LockedDialog2(app, screen, view, parent,
						new ActionHolder(potion, new RefreshAction(this))));
			} else {
				potion.tryUnlock(app, screen, view, parent, new ResetCountAction(this));
			}
		}
	}

	@Override
	public void draw(Canvas c) {
		icon.draw(c);
		countText.draw(c);
		nameText.draw(c);
		descText.draw(c);
		coinIcon.draw(c);
		priceText.draw(c);
		// The button is drawn last so it lies over the other elements.
		buyButton.draw(c);
	}
	
}
