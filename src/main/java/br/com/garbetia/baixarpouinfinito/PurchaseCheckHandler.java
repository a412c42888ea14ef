/*
 * On any message, checks MarketBilling's static last purchase. When it is purchased and its
 * product matches App.pendingItemSku, it runs the pending purchase callback, clears the pending
 * sku and confirms that purchase's notification. The App is held weakly, and nothing happens once
 * it is collected.
 */
package br.com.garbetia.baixarpouinfinito;

import android.os.Handler;
import android.os.Message;

import br.com.garbetia.baixarpouinfinito.billing.google.v1.MarketBilling;

import java.lang.ref.WeakReference;

class PurchaseCheckHandler
extends Handler {

	private final WeakReference<App> appRef;

	PurchaseCheckHandler(App app) {
		appRef = new WeakReference<>(app);
	}

	@Override
	public void handleMessage(Message msg) {
		var app = appRef.get();
		if (app != null && MarketBilling.lastPurchase != null && MarketBilling.lastPurchase.productId.equals(App.pendingItemSku) && MarketBilling.lastPurchase.isPurchased()) {
			App.pendingPurchaseCallback.run();
			App.pendingItemSku = "";
			MarketBilling.confirmNotifications(new String[] { MarketBilling.lastPurchase.notificationId });
		}
	}

}
