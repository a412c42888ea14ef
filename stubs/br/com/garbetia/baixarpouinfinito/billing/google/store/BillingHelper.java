package br.com.garbetia.baixarpouinfinito.billing.google.store;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;

/**
 * STAND-IN for the connection to the store's billing service (App.billingHelper), not the real
 * service. It consumes purchases held by PlatformStore. Until onServiceConnected has been called,
 * requests fail with RemoteException, as they do when the service is not bound.
 */
public class BillingHelper {

	private IBinder service;

	public void onServiceConnected(Context context, IBinder binder) {
		service = binder;
	}

	public void onServiceDisconnected() {
		service = null;
	}

	/** Consumes the purchase with this token ("inapp:<package>:<sku>"); returns a response code. */
	public int consumePurchase(int apiVersion, String packageName, String token) throws RemoteException {
		if (service == null)
			throw new RemoteException();
		if (apiVersion < 3)
			return BillingResult.BILLING_UNAVAILABLE;
		return PlatformStore.consume(packageName, token) ? BillingResult.OK : BillingResult.ITEM_NOT_OWNED;
	}
}
