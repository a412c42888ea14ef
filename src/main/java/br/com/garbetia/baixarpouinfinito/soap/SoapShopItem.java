/*
 * Row of the soap shop list, 440 by 110 units, drawn as the soap image, its label, and a status
 * icon with text beneath. refreshLabels chooses the status and can be rerun through
 * SoapRefreshListener; loadIcon fills the image from SoapListLoader's thread. Touching a locked
 * row opens the locked dialog, any other the soap picker.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class SoapShopItem extends Item {
	private SoapItem soap;
	private Sprite icon;
	private TextLabel priceLabel;
	private Sprite background;
	private TextLabel nameLabel;
	
	public SoapShopItem(ScrollList parent, SoapItem soap) {
		super(parent, 440f, 110f);
		this.soap = soap;
		this.background = new Sprite(null);
		this.priceLabel = new TextLabel(soap.getLabel(parent.app), 26f, Color.WHITE, 5f, Color.BLACK, parent.app.typeface);
		// The label sits 120 scaled units from the left, centred vertically; refreshLabels places
		// the icon and text relative to it, so it must be positioned first.
		this.priceLabel.setPosition(120f * this.scale, this.height / 2f);
		this.refreshLabels();
	}
	
	final void refreshLabels() {
		// A positive balance or a zero coin price counts as owned; only otherwise is a lock, coin
		// price or sku shown.
		if (this.soap.getBalance() <= 0 && this.soap.coinPrice.getValue() != 0) {
			if (this.soap.locked) {
				this.icon = new Sprite(ItemList.getLockIcon());
				// goldPrice is shown as the required level, for example the level text followed by
				// 20, or the special text when it exceeds GameState.LevelLimit.
				this.nameLabel = new TextLabel(this.soap.goldPrice.getValue() > GameState.LevelLimit.getValue() ? App.getStringById(R.string.special) : (App.getStringById(R.string.level) + " " + this.soap.goldPrice.getValue()), 20f, Color.WHITE, 4f, Color.BLACK, this.app.typeface);
			} else {
				// A negative coin price takes the cash branch and shows the sku instead of a
				// number.
				if (this.soap.coinPrice.getValue() > 0) {
					this.icon = new Sprite(ItemList.getCoinIcon());
					this.nameLabel = new TextLabel("" + this.soap.coinPrice.getValue(), 20f, Color.WHITE, 4f, Color.BLACK, this.app.typeface);
				} else {
					this.icon = new Sprite(ItemList.getCashIcon());
					this.nameLabel = new TextLabel(this.soap.sku, 20f, Color.WHITE, 4f, Color.BLACK, this.app.typeface);
				}
			}
		} else {
			this.icon = new Sprite(ItemList.getOwnedIcon());
			this.nameLabel = new TextLabel(App.getStringById(R.string.owned), 20f, Color.WHITE, 4f, Color.BLACK, this.app.typeface);
		}
		// The icon goes 10 scaled units below the label and the text 5 units right of the icon, 6
		// units above its bottom edge.
		this.icon.setPosition(this.priceLabel.x, this.priceLabel.y + 10f * this.scale);
		this.nameLabel.setPosition(this.icon.x + this.icon.width + 5f * this.scale, this.icon.y + this.icon.height - 6f * this.scale);
	}
	
	@Override
	public void update(double elapsedTime) {
	}
	
	@Override
	public void draw(Canvas canvas) {
		this.background.draw(canvas);
		this.priceLabel.draw(canvas);
		this.icon.draw(canvas);
		this.nameLabel.draw(canvas);
	}
	
	@Override
	public void onTouch(float x, float y) {
		this.app.musicPlayer.play(SoundIds.BUTTON);
		if (this.soap.locked) {
			this.view.setScreen(new LockedDialog2(this.app, this.screen, this.view, this.parent, new ActionHolder(this.soap, new SoapRefreshListener(this))));
		} else {
			this.view.setScreen(new SoapPicker(this.app, this.screen, this.view, this.parent, this.soap));
		}
	}
	
	public void loadIcon() {
		this.background.setImage(this.soap.getBitmap(this.app));
		this.background.setCenter(60f * this.scale, this.height / 2f);
	}
}
