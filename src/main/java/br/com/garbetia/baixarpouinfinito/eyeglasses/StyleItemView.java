/*
 * StyleItemView is one row in a StyleListScreen showing a frame's image, label and a status badge.
 * The constructor only creates empty sprites. StyleLoaderThread later calls loadImages off the
 * drawing thread, and draw shows nothing until that has finished. refreshBadge can run again, for
 * example when the list is dismissed, and it shares a lock with the badge drawing so the icon and
 * text change together. Touching the row opens GlassesSelectScreen on its entry.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class StyleItemView extends Item {
	/**
	 * This flag is volatile because the loader thread sets it and the drawing thread reads it. It
	 * is set only after every sprite has been filled.
	 */
	private volatile boolean ready;
	private GlassesEntry item;
	private GlassesSession session;
	private Sprite image;
	private TextLabel title;
	private Sprite badgeImage;
	private TextLabel badgeText;

	public StyleItemView(ScrollList parent, GlassesEntry item, GlassesSession session) {
		super(parent, 440.0f, item.getStyleIndex());
		
		this.item = item;
		this.session = session;
		this.image = new Sprite(null);
		this.title = new TextLabel("", 30.0f, 0xFFFFFFFF, 6.0f, 0xFF000000, parent.app.typeface, 175.0f * this.scale);
		this.badgeImage = new Sprite(null);
		this.badgeText = new TextLabel("", 25.0f, 0xFFFFFFFF, 4.0f, 0xFF000000, this.app.typeface);
	}
	
	@Override
	public void update(double elapsed) {
		
	}
	
	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		this.view.setScreen(
			new GlassesSelectScreen(app, screen, view, parent, item, session)
		);
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (ready) {
			this.image.draw(canvas);
			this.title.draw(canvas);
			// Badge drawing holds the same lock as refreshBadge, so a refresh on another thread
			// cannot change the icon and text mid-frame.
			synchronized (this) {
				this.badgeImage.draw(canvas);
				this.badgeText.draw(canvas);
			}
		};
	}
	
	public void loadImages() {
		Eyeglasses glasses = item.getGlasses();
		// The image is placed 15 scaled units from the left and centered vertically. The title
		// follows 10 units to the right of the image, so the image must be set first.
		this.image.setImage(glasses.getCombinedImage());
		this.image.setPosition(
			(this.scale * 15.0f),
			(this.height / 2.0f) - (this.image.height / 2.0f)
		);
		this.title.setText(glasses.getLabel());
		this.title.setPosition(
			(this.image.x + this.image.width + (this.scale * 10.0f)),
			(this.height / 2.0f) - (this.scale * 10.0f)
		);
		this.refreshBadge();
		// Setting ready last keeps draw from showing a row that is half loaded.
		this.ready = true;
	}
	
	public synchronized void refreshBadge() {
		String textValue = "";
		
		// The badge uses the first case that holds: owned, then unlockable by level, then a coin
		// price when the price is 0 or more, then a cash item with its description.
		int price = item.getCost();
		if (item.hasProgress()) {
			this.badgeImage.setImage(ItemList.getOwnedIcon());
			textValue = App.getStringById(R.string.owned);
		} else if( item.canUnlock(this.screen) ) {
			this.badgeImage.setImage(ItemList.getLockIcon());
			int _level = item.getLimit();
			// A level above the game's maximum is shown as a special unlock instead of a level
			// number.
			if (_level > GameState.LevelLimit.getMaxLevel()) {
				textValue = App.getStringById(R.string.special);
			} else {
				textValue = App.getStringById(R.string.level) + " " + _level;
			}
		} else if (price >= 0) {
			this.badgeImage.setImage(ItemList.getCoinIcon());
			textValue = "" + price;
		} else {
			this.badgeImage.setImage(ItemList.getCashIcon());
			textValue = item.manager.getDescription();
		}
		this.badgeText.setText(textValue);
		
		// The badge sits 20 scaled units below the title, and its text is placed after the icon,
		// so the icon must be set before positioning.
		this.badgeImage.setPosition(
			this.title.x,
			this.title.y + (this.scale * 20.0f)
		);
		this.badgeText.setPosition(
			this.badgeImage.x + this.badgeImage.width + (this.scale * 5.0f),
			this.badgeImage.y + this.badgeImage.height - (this.scale * 2.0f)
		);
	}
}
