package br.com.garbetia.baixarpouinfinito.billing.google.store;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingException;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.ConsumeListener;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Inventory;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Purchase;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.PurchaseListener;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.QueryInventoryListener;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.SetupFinishedListener;

/**
 * STAND-IN for the store's billing helper (App.billingClient), not the real store SDK. It talks to
 * PlatformStore, so a purchase flow ends unpaid (result ERROR, no purchase) unless a test has called
 * PlatformStore.setPaid(sku, true). No store screen is shown: every answer is given at once, on the
 * caller's thread.
 */
public class BillingClient {

	private final String packageName;
	private boolean setupDone;
	private boolean disposed;

	public BillingClient(Context context) {
		packageName = context.getPackageName();
	}

	public void startSetup(SetupFinishedListener listener) {
		BillingResult result;
		if (disposed)
			result = new BillingResult(BillingResult.ERROR, "billing helper was disposed");
		else if (!PlatformStore.isAvailable())
			result = new BillingResult(BillingResult.BILLING_UNAVAILABLE, "store billing service unavailable");
		else {
			setupDone = true;
			result = new BillingResult(BillingResult.OK, "setup successful");
		}
		listener.onSetupFinished(result);
	}

	public void queryInventoryAsync(QueryInventoryListener listener) {
		if (!setupDone) {
			listener.onQueryInventoryFinished(new BillingResult(BillingResult.ERROR, "billing is not set up"), null);
			return;
		}
		List<Purchase> purchases = new ArrayList<>();
		for (Map.Entry<String, String> e : PlatformStore.ownedPurchases(packageName).entrySet())
			purchases.add(new Purchase(e.getValue(), e.getKey()));
		listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "inventory refresh successful"), new Inventory(purchases));
	}

	/** Buys sku; activity and requestCode are kept from the real call, the stand-in shows no screen. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) throws BillingException {
		checkSetup();
		if (PlatformStore.isOwned(packageName, sku)) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_ALREADY_OWNED, "item already owned"), null);
			return;
		}
		String token = PlatformStore.buy(packageName, sku);
		if (token == null)
			listener.onPurchaseFinished(new BillingResult(BillingResult.ERROR, "not paid"), null);
		else
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "purchase successful"), new Purchase(sku, token));
	}

	/** Consumes the purchase, so the item can be bought again; listener may be null. */
	public void consumeAsync(Purchase purchase, ConsumeListener listener) throws BillingException {
		checkSetup();
		BillingResult result = PlatformStore.consume(packageName, purchase.getToken())
				? new BillingResult(BillingResult.OK, "consumed " + purchase.getSku())
				: new BillingResult(BillingResult.ITEM_NOT_OWNED, "item not owned: " + purchase.getSku());
		if (listener != null)
			listener.onConsumeFinished(purchase, result);
	}

	public void consume(Purchase purchase, ConsumeListener listener) throws BillingException {
		consumeAsync(purchase, listener);
	}

	public void dispose() {
		setupDone = false;
		disposed = true;
	}

	private void checkSetup() throws BillingException {
		if (!setupDone)
			throw new BillingException(new BillingResult(BillingResult.ERROR, "billing is not set up"));
	}
}
