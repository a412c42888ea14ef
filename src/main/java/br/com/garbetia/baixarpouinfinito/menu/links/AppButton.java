/*
 * List entry with an icon, a title and a second line stating the free coins on offer. Touching it
 * plays the tap sound, stores on the app whether a bonus reward is still due, then opens a link,
 * so the flag is already set when the app leaves for the link.
 */
package br.com.garbetia.baixarpouinfinito.menu.links;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.network2.menu.Coins;

public class AppButton extends TextItem {

	private TextLabel label;

	public AppButton(ScrollList parent) {
		super(parent, 440, 110, App.getStringById(R.string.baixarpouinfinito), Utils
				.loadImage("icons/baixarpouinfinito.png"), true);
		this.text.y = this.height / 2f;
		// Every # in the localized template is replaced by the coin count, and the label's width
		// stops 105 scaled units short of the item's width.
		this.label = new TextLabel(App.getStringById(R.string.N_free_coins)
				.replace("#", "" + Coins.getAppCoins()), 20f, Color.BLACK, 4f,
				Color.WHITE, this.app.typeface, this.width - 105 * this.scale);
		// The label sits 30 scaled units below the title, which the line above moved to the
		// vertical middle of the 110-high item.
		this.label.setPosition(this.text.x, this.text.y + 30 * this.scale);
	}

	@Override
	public void onTouch(float dx, float dy) {
		this.app.musicPlayer.play(SoundIds.TAP);
		// True only while the stored app reward value is still below Coins.getAppCoins().
		this.app.pendingBonusReward = this.screen.rewards.app.get() < Coins
				.getAppCoins();
		this.app.openUrl("https://links.example/app");
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.label.draw(canvas);
	}

}
