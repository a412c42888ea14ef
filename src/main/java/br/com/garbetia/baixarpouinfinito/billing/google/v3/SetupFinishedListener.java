package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/** Told whether billing could be set up. */
public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
