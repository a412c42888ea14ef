package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/** Receives the user's purchases; inventory is null when the result is a failure. */
public interface QueryInventoryListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
