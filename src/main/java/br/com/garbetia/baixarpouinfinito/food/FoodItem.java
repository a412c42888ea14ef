/*
 * Builds one row of the food shop list for a DishRecord: the dish image with its owned count, the
 * name, the fullness gain, at most one health or fun effect, and a price or lock label beside a
 * buy button. The constructor lays out the fixed sprites, then calls refresh, which fills in
 * everything that depends on lock state and price. A touch on the button either opens a
 * LockedDialog that calls refresh back, or buys through the record with a ResetCallback that
 * updates the count and the button.
 */
package br.com.garbetia.baixarpouinfinito.food;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class FoodItem extends Item {

	private float margin;
	
    DishRecord shop;
    
	private Sprite icon;
	
	private Sprite fullnessIcon;
	private TextLabel fullnessText;
	
	private Sprite effectIcon;
	private TextLabel effectText;
	
	TextLabel countText;
	private TextLabel nameText;
	
	private Sprite priceIcon;
	private TextLabel priceText;

	Button2 buyButton;

	public FoodItem(ScrollList parent, final DishRecord shop) {
		// The row is 440 by 110; margin and the offsets below are base units multiplied by scale.
		super(parent, 440f, 110f);
		margin = 5f * scale;

		this.shop = shop;

		final Dish dish = shop.getDish();
		
		icon = new Sprite(dish.getBitmap());
		
		//icon
		icon.setCenter(margin * 2f + 50f * scale, margin + 50f * scale);
		
		int count = shop.getCount();
		// With nothing owned (a count of zero or less) the label is empty rather than x0; a count
		// of 3 gives x3, centred near the bottom of the icon.
		this.countText = new TextLabel(count > 0 ? "x" + count : "", 20f, Color.BLACK, 3f, Color.WHITE, parent.app.typeface);
		countText.setPosition(icon.x + icon.width / 2f, icon.y + icon.height - 10f * scale);
		countText.setAlign(Align.CENTER);

		nameText = new TextLabel(dish.getName(), 28f, Color.WHITE, 5f, Color.BLACK, parent.app.typeface, 195f * scale);
		nameText.setPosition(120f * scale, (float) height / 2f - margin * 2f);
		
		fullnessIcon = new Sprite(Utils.loadImage("status/fullness_icon.png"));
		fullnessIcon.setPosition(nameText.x, nameText.y + margin * 2f);
		
		fullnessText = new TextLabel("+" + dish.getFullness() + "%", 20f, Color.BLACK, 4f, Color.WHITE, parent.app.typeface);
		fullnessText.setPosition(fullnessIcon.x + fullnessIcon.width + margin, fullnessIcon.y + fullnessIcon.height - margin);
		
		int healthEffect = dish.getHealth();
		int funEffect = dish.getFun();
		
		// Only one effect is shown, and health wins. Health 0 and fun 5 gives the fun icon and
		// +5%; health -3 gives the health icon and -3%, because a negative number already carries
		// its sign. When both are zero no effect sprites exist, which draw checks for.
		if(healthEffect != 0 || funEffect != 0) {
			effectIcon = new Sprite(Utils.loadImage("status/" + (healthEffect != 0 ? "health" : "fun") + "_icon.png"));
			effectIcon.setPosition(fullnessIcon.x + 100 * scale, fullnessIcon.y + margin);
			effectText = new TextLabel(
					((healthEffect > 0 || (healthEffect == 0 && funEffect > 0)) ? "+" : "") + 
					(healthEffect != 0 ? healthEffect : funEffect) + 
					"%", 20f, Color.BLACK, 4f, Color.WHITE, parent.app.typeface);
			effectText.setPosition(effectIcon.x + effectIcon.width + margin, fullnessText.y);
		}

		// Button text, colour and the price sprites start blank; refresh fills them, so it must
		// run after all of these exist.
		buyButton = new Button2("", 24, Color.GREEN, parent.app.typeface, 105f * scale);
		priceIcon = new Sprite(null);
		priceText = new TextLabel("", 20f, Color.BLACK, 4f, Color.WHITE, app.typeface, 80f * scale);
		priceText.setAlign(Align.RIGHT);
		// Right-aligned, so x is the label's right edge; refresh places the price icon to the left
		// of it using the text width.
		priceText.setPosition((float) width - 20f * scale, 35f * scale);
		
		refresh();
	}

	@Override
	public void update(double time) {
		buyButton.update();
	}

	@Override
	public void onTouch(float x, float y) {
		if(buyButton.isTouched(x, y)) {
			
			app.musicPlayer.play(SoundIds.CLICK);
	        
	        // A locked record opens a LockedDialog whose callback re-runs refresh, so the row can
	        // switch to the buy state; otherwise the purchase goes through the record, and
	        // ResetCallback updates the count afterwards.
	        if(shop.isLocked(screen)) {
	        	view.setScreen(new LockedDialog(app, screen, view, parent, shop, new OwnerRefreshCallback(this)));

			} else {
				shop.buy(app, screen, view, parent, new ResetCallback(this));
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Draw order sets the stacking: the count label lies over the icon, and the button is
		// drawn over everything.
		icon.draw(canvas);
		countText.draw(canvas);
		nameText.draw(canvas);
		fullnessIcon.draw(canvas);
		fullnessText.draw(canvas);
		
		if(effectIcon != null) {
			effectIcon.draw(canvas);
			effectText.draw(canvas);
		}

		priceIcon.draw(canvas);
		priceText.draw(canvas);
		
		buyButton.draw(canvas);
	}

	/**
	 * Can run many times. Each call resets the button text and colour and the price icon and text
	 * from the record's current lock state and price, then repositions them, since the text widths
	 * may change.
	 */
	public void refresh() {
		
		int price = shop.getPrice();
		
		if(shop.isLocked(screen)) {
			buyButton.setText(App.getStringById(R.string.locked)); 
			buyButton.setColor(Color.YELLOW);
			priceIcon.setBitmap(ItemList.getLockIcon());
			int level = shop.getRequiredLevel();
			// A required level above the highest level in GameState.levels shows the special label
			// instead of a level number.
			priceText.setText(level > GameState.levels.getMaxLevel() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + level);
			
		} else {
			
			buyButton.setText(App.getStringById(R.string.buy_button)); 
			buyButton.setColor(Color.GREEN);
			
			// a negative price means the dish is sold for cash instead of coins
			if(price >= 0) {
				priceIcon.setBitmap(ItemList.getCoinIcon());
				priceText.setText("" + price);
			} else {
				priceIcon.setBitmap(ItemList.getCashIcon());
				// For cash sales the text comes from the purchase description, not from the
				// negative number.
				priceText.setText(shop.purchase.getDescription());
			}
		}
		
		buyButton.setPosition((float) width - margin * 3f - buyButton.width, (float) height - margin * 2f - buyButton.height);
		buyButton.padding = 5;
		
		// Must follow setText: the icon sits one margin left of the right-aligned text's left edge
		// (priceText.x minus its width) and four margins above the text's y.
		priceIcon.setPosition(priceText.x - priceText.getWidth() - margin - priceIcon.width, priceText.y - margin * 4f);

	}
}
