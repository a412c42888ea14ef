/*
 * Handles the result of an inventory query made for one sku. It first hides the loading dialog. If
 * the query did not fail, it shows loading again and consumes the first owned purchase, or, when
 * nothing is owned, starts the purchase flow for sku with the App's billing listener. Any
 * exception is dropped.
 */
package br.com.garbetia.baixarpouinfinito;

import java.util.List;

import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Inventory;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Purchase;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.QueryInventoryListener;

class InventoryQueryListener
implements QueryInventoryListener {

	final App app;
	final App activity;
	final String sku;

	InventoryQueryListener(App app, App activity, String sku) {
		this.app = app;
		this.activity = activity;
		this.sku = sku;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		try {
			app.setLoadingDialog(false);
			if (!result.isFailure()) {
				final List<Purchase> purchases = inventory.getPurchases();
				if (purchases.size() > 0) {
					app.setLoadingDialog(true);
					app.billingClient.consume(purchases.get(0), new BillingSetupListener2(this));
				} else
					app.billingClient.launchPurchaseFlow(activity, sku, 2, app.billingListener);
			}
		} catch (Exception ignored) { }
	}

}
