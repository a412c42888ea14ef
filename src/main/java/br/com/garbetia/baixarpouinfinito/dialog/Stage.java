/*
 * Purchasable stage entry that holds prices and the gained, bought, spent and transferred
 * counters, which combine into a balance. tryUnlock picks a path by coin price: free, paid in
 * coins, or billed through PurchaseCallback2. Each successful path goes through unlock(), which
 * bumps a counter and requests a sync. toJson and readJson carry the counters and the unlocked
 * flag, and reading a positive balance clears locked. Neighbours come from the shared ItemList
 * navigator.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Stage implements Serializable {

	public ItemList navigator;
	public int index;
	public int type;
	public int cost;
	public EncodedCounter coinPrice;
	public EncodedCounter goldPrice;
	public String itemType;
	public String sku;
	public boolean locked;
	public boolean unlocked;
	public EncodedCounter gained;
	public EncodedCounter bought;
	public EncodedCounter spent;
	public EncodedCounter transferred;

	public Stage(int type, int i, int cost, int coinPrice, int goldPrice) {
		this.type = type;
		index = i;
		this.cost = cost;
		this.coinPrice = new EncodedCounter(coinPrice);
		this.goldPrice = new EncodedCounter(goldPrice);
		// Only a gold price of exactly 1 starts the stage unlocked.
		locked = goldPrice != 1;
		gained = new EncodedCounter();
		bought = new EncodedCounter();
		spent = new EncodedCounter();
		transferred = new EncodedCounter();
	}

	/**
	 * Fixed value, 1999, which LockedDialog2 also uses as the coin cost of unlocking.
	 */
	public static final int getMaxLevel() {
		return 1999;
	}

	public String getSku() {
		return "";
	}

	public final void tryUnlock(final App context, final GameState game, final AppView view, final Dialog2 dialog, final Callback callback) {
		// Nothing happens while locked; a paid stage with a positive balance completes at once
		// with no charge.
		if (!locked) {
			if (isPaid() && getBalance() > 0) {
				callback.onDone();
				return;
			}
			if (coinPrice.getValue() == 0) {
				unlock(context, game, view, true);
				callback.onDone();
			} else if (coinPrice.getValue() > 0) {
				if (game.wallet.getCoins() >= coinPrice.getValue()) {
					game.wallet.coins.spend(coinPrice.getValue());
					if (view != null) {
						view.refreshBalance();
					}
					App.extendPauseTime(1500);
					context.musicPlayer.play(SoundIds.purchase);
					unlock(context, game, view, true);
					callback.onDone();
				} else {
					if (view != null) {
						// For example, price 300 with 120 coins asks for 180 more; callback.onDone
						// is not called on this path, and the DialogCallback only returns to
						// dialog.
						view.setScreen(new NotEnoughCoinsDialog(context, game, view, dialog, coinPrice.getValue() - game.wallet.getCoins(),
								false, new DialogCallback(this, view, dialog)));
					}
				}
			} else {
				// Negative coin price: the item is bought through billing
				context.purchaseItem(itemType, sku, getSku(), new PurchaseCallback2(this, context, game, view, callback));
			}
		}
	}

	public void unlock(App context, GameState game, AppView view, boolean paid) {
		if (paid) {
			bought.increment();
		} else {
			gained.increment();
		}
		context.throttledSync();
	}

	public void readJson(JSONObject json, int flags, int clientVersion) {
		gained.setValue(json.optInt("g"));
		// Clients before version 74 stored the bought count under "o"; missing keys read as 0.
		bought.setValue(json.optInt(clientVersion < 74 ? "o" : "b"));
		spent.setValue(json.optInt("s"));
		transferred.setValue(json.optInt("t"));
		if (getBalance() > 0) {
			locked = false;
		}
		if (json.optInt("u") == 1) {
			unlocked = true;
			locked = false;
		}
	}

	/**
	 * Returns null when nothing was gained or bought and the stage is not unlocked, or when a
	 * JSONException occurs; zero counters are left out, and readJson reads them back as 0.
	 */
	public JSONObject toJson() {
		int gDelta = gained.getValue();
		int bDelta = bought.getValue();
		if (gDelta > 0 || bDelta > 0 || unlocked) {
			try {
				int sDelta = spent.getValue();
				int tDelta = transferred.getValue();
				JSONObject json = new JSONObject();
				json.put("i", index);
				if (gDelta > 0) {
					json.put("g", gDelta);
				}
				if (bDelta > 0) {
					json.put("b", bDelta);
				}
				if (sDelta > 0) {
					json.put("s", sDelta);
				}
				if (tDelta > 0) {
					json.put("t", tDelta);
				}
				if (unlocked) {
					json.put("u", 1);
				}
				return json;
			} catch (JSONException i) {
			}
		}
		return null;
	}

	/**
	 * For example, gained 2, bought 3, spent 1 and transferred 1 give 3.
	 */
	public int getBalance() {
		return gained.getValue() + bought.getValue() - spent.getValue() - transferred.getValue();
	}

	public Stage getNext() {
		return navigator.getNext(this);
	}

	public Stage getPrevious() {
		return navigator.getPrevious(this);
	}

	public boolean isPaid() {
		switch (type) {
		case 3:
		case 16:
			return false;
		default:
			return true;
		}
	}
}
