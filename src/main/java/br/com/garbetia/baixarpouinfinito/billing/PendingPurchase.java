package br.com.garbetia.baixarpouinfinito.billing;

/**
 * The purchase that is waiting for a store's answer (App.pendingPurchaseCallback). The store
 * listeners call it once the store reports the pending SKU as paid.
 */
public class PendingPurchase implements Runnable {

	private final SupportCheck delivery;

	public PendingPurchase(SupportCheck delivery) {
		this.delivery = delivery;
	}

	/** Delivers the bought item; false when it was not delivered. */
	public boolean onPurchaseComplete() {
		return delivery.isAvailable();
	}

	@Override
	public void run() {
		onPurchaseComplete();
	}
}
