/*
 * List card for one eye color: a box filled with the color, its name, a status icon and a status
 * text. refresh picks the icon and the text from the node's state and needs all labels to exist,
 * so the constructor calls it last, and EyeColorScreen calls it again on dismissal. Touching the
 * card opens EyeColorAction for this node with the shared section state.
 */
package br.com.garbetia.baixarpouinfinito.shop.eyecolors;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class EyeColorCard extends ColorBoxItem {

	private EyeColorNode eyeColor;
	private EyeColorState state;
	
	private TextLabel priceLabel;
	private Sprite icon;
	private TextLabel statusLabel;
	
	public EyeColorCard(ScrollList parent, EyeColorNode ec, EyeColorState state) {
		// Color.BLACK is 0xFF000000, so adding it sets full alpha on the plain RGB value; for
		// example, 0x36B42C becomes 0xFF36B42C.
		super(parent, 215, 100, Color.BLACK+ec.getEyeColor().getColor(), false);
		
		this.eyeColor = ec;
		this.state = state;
		
		this.priceLabel = new TextLabel(ec.getEyeColor().getName2(), 30f, Color.WHITE, 5f, Color.BLACK, this.app.typeface);
		this.priceLabel.setPosition(10*this.scale, this.height/2f-10*this.scale);
		
		this.icon = new Sprite(null);
		
		this.statusLabel = new TextLabel("", 25f, Color.WHITE, 4f, Color.BLACK, this.app.typeface);
		
		this.refresh();
	}
	
	@Override
	public void onTouch(float dx, float dy) {
		this.app.musicPlayer.play(SoundIds.TAP);
		
		this.view.setScreen(new EyeColorAction(this.app, this.screen, this.view, this.parent, this.eyeColor, this.state));
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		this.priceLabel.draw(canvas);
		this.icon.draw(canvas);
		this.statusLabel.draw(canvas);
	}
	
	/**
	 * Checks run in order: owned first, then unlockable, then a coin price when it is zero or
	 * more, otherwise a cash item described by its tile.
	 */
	public void refresh() {
		int price = this.eyeColor.getCost();
		
		if(this.eyeColor.hasProgress()) {
			this.icon.setImage(ItemList.getOwnedIcon());
			this.statusLabel.setText(App.getStringById(R.string.owned));
		} else if(this.eyeColor.canUnlock(this.screen)) {
			this.icon.setImage(ItemList.getLockIcon());
			
			int levelLock = this.eyeColor.getLimit();
			// A level lock above GameState.LevelLimit shows the special text instead of a level
			// number.
			if(levelLock > GameState.LevelLimit.get()) {
				this.statusLabel.setText(App.getStringById(R.string.special));
			}else this.statusLabel.setText(App.getStringById(R.string.level)+" "+levelLock);
		} else if(price >= 0) {
			this.icon.setImage(ItemList.getCoinIcon());
			this.statusLabel.setText(""+price);
		} else {
			this.icon.setImage(ItemList.getCashIcon());
			this.statusLabel.setText(this.eyeColor.manager.getDescription());
		}
		
		// The icon sits 20 scaled units below the name. The status text starts 5 units right of
		// the icon, with its baseline 2 units above the icon's bottom.
		this.icon.setPosition(this.priceLabel.x, this.priceLabel.y + 20*this.scale);
		this.statusLabel.setPosition(this.icon.x + this.icon.width + 5*this.scale,
				this.icon.y + this.icon.height - 2*this.scale);
	}

}
