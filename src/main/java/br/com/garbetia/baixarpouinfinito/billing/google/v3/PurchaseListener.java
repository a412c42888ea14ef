package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/** Receives the end of a purchase flow; purchase is null unless the result is a success. */
public interface PurchaseListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
