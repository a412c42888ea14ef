/*
 * Billing callback that LockableItem.tryLock creates for a negative bonus cost. When isAvailable
 * is called, it returns false for a sellable item that still has progress. Otherwise it extends
 * App's pause time, plays the purchase sound, applies the bonus state, runs the caller's callback
 * and returns true.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.billing.SupportCheck;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class PurchaseCallback implements SupportCheck
{
	final LockableItem item;
	final App app;
	final GameState state;
	final AppView view;
	final Action callback;
	
	PurchaseCallback(LockableItem item, App app, GameState state, AppView view, Action callback)
	{
		this.item = item;
		this.app = app;
		this.state = state;
		this.view = view;
		this.callback = callback;
	}
	
	@Override
	public boolean isAvailable()
	{
		if(item.manager.isSellable() && item.hasProgress())
		{
			return false;
		}
		else
		{
			App.extendPauseTime(1500L);
			app.musicPlayer.play(SoundIds.purchase);
			
			item.applyState(app, state, view, true);
			
			callback.run();
			
			return true;
		}
	}
}
