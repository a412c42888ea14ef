/*
 * Base for items that are unlocked with coins and that can later have state applied by paying a
 * bonus cost in coins or through an in-app purchase. tryUnlock and tryLock both start from
 * canUnlock, then either spend from state.wallet and call unlock or applyState, or open a
 * NotEnoughCoinsDialog, or hand a PurchaseCallback to app.purchaseItem. unlock and applyState
 * record the item in its owner collection and request a throttled sync. Subclasses supply nested
 * collections through createItems.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.billing.SupportCheck;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class LockableItem implements Serializable
{
	/**
	 * Supplies the price, bonus cost, sellable flag, name, description, icon and rank that the
	 * methods below read.
	 */
	public Tile manager;
	public ItemCollection owner;
	public boolean unlocked;
	/**
	 * Set by markRequested; like unlocked, it makes canUnlock return false.
	 */
	public boolean requested;
	
	protected ArrayList<ItemCollection> items;
	
	public LockableItem(Tile manager, ItemCollection owner)
	{
		this.manager = manager;
		this.owner = owner;
		
		// Called from the constructor, so an override runs before the subclass's own field
		// initializers and must not rely on them.
		items = createItems();
	}
	
	public abstract void resetGems();
	public abstract void resetBonus();
	public abstract void resetSpeed();
	public abstract boolean hasProgress();
	public abstract boolean hasGems();
	public abstract boolean hasBonus();
	
	public abstract JSONObject toJson();
	public abstract void fromJson(JSONObject json, int appVersion, int dbVersion);
	
	public boolean canUnlock(GameState state)
	{
		// True only for an item that is neither unlocked nor requested and whose manager price
		// exceeds the player's level; with price 5, level 3 qualifies and level 5 does not.
		return !unlocked && !requested && state.getLevel() < manager.getPrice(this);
	}
	
	public final void tryUnlock(final App app, final GameState state, final AppView view, final Dialog2 parent, final Action callback)
	{
		if(canUnlock(state))
		{
			// The amount charged is Stage.getMaxLevel(); the manager price only gates canUnlock.
			final int price = Stage.getMaxLevel();
			// diff holds the current coin balance, so the shortfall passed to the dialog is price
			// minus balance, e.g. 10 - 4 = 6.
			final int diff = state.wallet.getCoins();
			
			if(diff >= price)
			{
				// Coins are spent and the shown balance refreshed before unlock runs; the callback
				// fires last, after the unlock sound.
				state.wallet.coins.spend(price);
				if(view != null) view.refreshBalance();
				
				unlock(app, state, view);
				
				app.musicPlayer.play(SoundIds.unlock);
				
				callback.run();
			}
			else
			{
				// Without a view the shortfall produces no dialog and nothing changes.
				if(view != null)
				{
					ChoiceListener actionB1 = new DialogCloseCallback(this, view, parent);
					view.setScreen(new NotEnoughCoinsDialog(app, state, view, parent, price - diff, true, actionB1));
				}
			}
		}
	}
	
	public void unlock(App app, GameState state, AppView view)
	{
		unlocked = true;
		owner.addIfAbsent(this);
		
		app.throttledSync();
	}
	
	/**
	 * Blocks canUnlock and records the item in its owner, but unlike unlock it does not trigger a
	 * sync.
	 */
	public void markRequested(GameState state, AppView view)
	{
		requested = true;
		owner.addIfAbsent(this);
	}
	
	public final void tryLock(final App app, final GameState state, final AppView view, Dialog2 parent, Action callback)
	{
		// Works only when canUnlock is false; the sign of the bonus cost then picks between free,
		// coin-paid and purchased application of state.
		if(!canUnlock(state))
		{
			int bonus = manager.getBonus(this);
			// A sellable item that still has progress only runs the callback: nothing is charged
			// and applyState is skipped.
			if(manager.isSellable() && hasProgress())
			{
				callback.run();
			}
			else
			{
				if(bonus == 0)
				{
					applyState(app, state, view, true);
					
					callback.run();
				}
				else if(bonus > 0)
				{
					int diff = state.wallet.getCoins();
					if(diff >= bonus)
					{
						state.wallet.coins.spend(bonus);
						if(view != null) view.refreshBalance();
						
						App.extendPauseTime(1500L);
						app.musicPlayer.play(SoundIds.purchase);
						
						applyState(app, state, view, true);
						
						callback.run();
					}
					else
					{
						if(view != null)
						{
							// The shortfall is the bonus minus the balance, e.g. 8 - 5 = 3; the
							// dialog gets false here where tryUnlock passes true.
							int extra = bonus - state.wallet.getCoins();
							ChoiceListener actionB1 = new DialogCloseRetryCallback(this, view, parent);
							view.setScreen(new NotEnoughCoinsDialog(app, state, view, parent, extra, false, actionB1));
						}
					}
				}
				else
				{
					// Negative bonus: the PurchaseCallback applies state and runs the callback
					// when the billing side calls isAvailable.
					SupportCheck callbackListener = new PurchaseCallback(this, app, state, view, callback);
					app.purchaseItem(manager.getName(), manager.getDescription(), manager.getIcon(), callbackListener);
				}
			}
		}
	}
	
	public void applyState(App app, GameState state, AppView view, boolean fromBonus)
	{
		// fromBonus picks which subclass hook runs, resetBonus when true, resetGems otherwise;
		// every caller here passes true.
		if(fromBonus)
			resetBonus();
		else
			resetGems();
		
		owner.addIfAbsent(this);
		
		app.throttledSync();
	}
	
	public int getItemId()
	{
		return manager.getRank();
	}
	
	public int getCost()
	{
		return manager.getBonus(this);
	}
	
	public int getLimit()
	{
		return manager.getPrice(this);
	}
	
	/**
	 * Linear search comparing id with each collection owner's id; returns null when nothing
	 * matches or createItems gave null.
	 */
	public ItemCollection findItem(int id)
	{
		if(items != null)
		{
			for(ItemCollection item : items)
			{
				if(item.owner.getId() == id)
					return item;
			}
		}
		return null;
	}
	
	protected ArrayList<ItemCollection> createItems()
	{
		return null;
	}
	
	/**
	 * Calls reset on every nested collection, and does nothing when items is null.
	 */
	public void tickItems()
	{
		if(items != null)
		{
			for(ItemCollection item : items)
			{
				item.reset();
			}
		}
	}
}
