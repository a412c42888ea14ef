package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/** Told whether a purchase was consumed (so the same item can be bought again). */
public interface ConsumeListener {
	void onConsumeFinished(Purchase purchase, BillingResult result);
}
