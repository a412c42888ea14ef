/*
 * Reacts to the end of billing setup by choosing one of two purchase paths on the shared App. On
 * success it sets useLegacyBilling and listens for purchase-update broadcasts through a receiver
 * stored on App. On failure it disposes the client and starts the older BillingService, with a
 * PurchaseCheckHandler bound to activity to check its purchases.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.Intent;
import android.content.IntentFilter;

import br.com.garbetia.baixarpouinfinito.billing.google.v1.BillingService;
import br.com.garbetia.baixarpouinfinito.billing.google.v1.MarketBilling;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.IabBroadcastReceiver;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.SetupFinishedListener;

class BillingSetupListener
implements SetupFinishedListener {

	final App app;
	final App activity;

	BillingSetupListener(App app, App activity) {
		this.app = app;
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(BillingResult setupResult) {
		if (setupResult.isSuccess()) {
			app.useLegacyBilling = true;
			app.billingReceiver = new IabBroadcastReceiver(app);
			var broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
			// The receiver is kept on App so the same instance can be unregistered later.
			app.registerReceiver(app.billingReceiver, broadcastFilter);
		} else {
			try {
				app.billingClient.dispose();
			} catch (Exception ignored) { }
			app.startService(new Intent(app.getApplicationContext(), BillingService.class));
			MarketBilling.registerHandler(new PurchaseCheckHandler(activity));
		}
	}

}
