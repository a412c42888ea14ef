/*
 * Billing check that Stage passes to purchaseItem. When called, it reports not available if the
 * paid stage already has a positive balance. Otherwise it extends the app pause time by 1500,
 * plays the purchase sound, records a paid unlock and signals the callback.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.billing.SupportCheck;
import br.com.garbetia.baixarpouinfinito.config.GameState;

class PurchaseCallback2 implements SupportCheck {

	final App context;
	final GameState game;
	final AppView view;
	final Callback callback;
	final Stage stage;

	PurchaseCallback2(Stage stage, App context, GameState game, AppView view, Callback callback) {
		this.stage = stage;
		this.context = context;
		this.game = game;
		this.view = view;
		this.callback = callback;
	}

	@Override
	public boolean isAvailable() {
		if (stage.isPaid() && stage.getBalance() > 0) {
			return false;
		}
		App.extendPauseTime(1500);
		context.musicPlayer.play(SoundIds.purchase);
		stage.unlock(context, game, view, true);
		callback.onDone();
		return true;
	}
}
