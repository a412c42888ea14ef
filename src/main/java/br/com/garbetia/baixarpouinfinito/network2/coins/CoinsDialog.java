package br.com.garbetia.baixarpouinfinito.network2.coins;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.menu.links.AppButton;
import br.com.garbetia.baixarpouinfinito.menu.links.DeveloperButton;
import br.com.garbetia.baixarpouinfinito.menu.links.FacebookButton;
import br.com.garbetia.baixarpouinfinito.menu.links.baixarpouinfinito;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * Get-coins list: one row per link that pays coins once followed. Each row opens its page and
 * marks the reward as pending; the app grants it when the player comes back. With a listener,
 * going back hands it the coins gained while the dialog was open instead of reopening the parent.
 */
public class CoinsDialog extends ScrollList {

	private ChoiceListener callback;
	// Balance when the dialog opened
	private int startCoins;

	public CoinsDialog(App app, GameState state, AppView view, Dialog2 parent, ChoiceListener callback) {
		super(app, state, view, parent, true, App.getStringById(R.string.get_coins));
		this.callback = callback;
		startCoins = state.wallet.getCoins();
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new FacebookButton(this));
		items.add(new baixarpouinfinito(this));
		items.add(new AppButton(this));
		items.add(new DeveloperButton(this));
		return items;
	}

	@Override
	public boolean onTouch(float x, float y) {
		if (callback != null && backButton != null && backButton.hitTest(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			// The listener decides where to go, e.g. back to the dialog that asked for coins.
			callback.onChoice(screen.wallet.getCoins() - startCoins);
			return true;
		}
		return super.onTouch(x, y);
	}
}
