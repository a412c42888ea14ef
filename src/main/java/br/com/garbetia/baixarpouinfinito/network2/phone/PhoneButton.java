/*
 * List row for one phone that draws its image, its colour label, and a status line of icon plus
 * text. The status line shows owned, locked, coin price or cash price. The image sprite starts
 * with no bitmap until loadImage fills it, and PhoneImageLoader calls loadImage from its own
 * thread. Tapping a locked phone opens the locked dialog with a listener that reruns updateStatus;
 * tapping any other phone opens the phone selection screen.
 */
package br.com.garbetia.baixarpouinfinito.network2.phone;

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
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class PhoneButton extends Item {

	private Phone phone;
	private Sprite image, icon;
	private TextLabel title, label;
	
	public PhoneButton(ScrollList parent, Phone phone) {
		super(parent, 440f, 110f);
	
		this.phone = phone;
		
		this.image = new Sprite(null);
		
		this.title = new TextLabel(phone.getLabel(parent.app), 26, 0xffffffff, 5, 0xff000000, parent.app.typeface);
		this.title.setPosition(120f * scale, this.height/2f);
		
		this.updateStatus();

	}
	
	/**
	 * A phone counts as owned when its balance is positive or its coin price is 0. Otherwise a
	 * lock takes precedence, then a positive coin price shows coins, and a negative one shows the
	 * cash icon with the sku. For example, balance 0, coin price 60 and unlocked gives the coin
	 * icon and "60".
	 */
	final void updateStatus(){

		if (phone.getBalance()<=0 && phone.coinPrice.get()!=0){
			if (phone.locked){
				icon = new Sprite(ItemList.getLockIcon());
				// Unlock levels above GameState.LevelLimit show the special text instead of
				// "level" plus the number.
				label = new TextLabel(phone.goldPrice.get()>GameState.LevelLimit.get() ? App.getStringById(R.string.special) : App.getStringById(R.string.level) + " " + phone.goldPrice.get(), 20, 0xffffffff, 4, 0xff000000, app.typeface);
			} else if (phone.coinPrice.get()>0){
				this.icon = new Sprite(ItemList.getCoinIcon());
				label = new TextLabel(phone.coinPrice.get()+"", 20, 0xffffffff, 4, 0xff000000, app.typeface);
			} else {
				this.icon = new Sprite(ItemList.getCashIcon());
				label = new TextLabel(phone.sku, 20, 0xffffffff, 4, 0xff000000, app.typeface);
			}
		} else {
			this.icon = new Sprite(ItemList.getOwnedIcon());
			label = new TextLabel(App.getStringById(R.string.owned), 20, 0xffffffff, 4, 0xff000000, app.typeface);
		}
		
		// The status row sits 10 scaled units below the title's position, with the text 5 units
		// right of the icon and 6 units up from its bottom edge.
		icon.setPosition(title.x, title.y + 10 * scale);
		label.setPosition(icon.x + icon.width + 5 * scale, (icon.y + icon.height) - 6f * scale);
	}

	@Override
	public void update(double dt) {}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		if(this.phone.locked) {
			view.setScreen(new LockedDialog2(app, screen, view, parent, new ActionHolder(phone, new PhoneRefreshListener(this))));
		} else {
			view.setScreen(new PhoneSelectScreen(app, screen, (OutsideView)view, parent, phone));
		}
	}

	@Override
	public void draw(Canvas g) {
		image.draw(g);
		title.draw(g);
		icon.draw(g);
		label.draw(g);
	}

	/**
	 * Runs on the loader thread, so decoding or tinting happens there.
	 */
	public void loadImage(){
		this.image.setBitmap(phone.loadBitmap(this.app));
		this.image.setCenter(60f * scale, this.height/2f);
	}
	
}
