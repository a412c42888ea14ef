/*
 * Runs when a consumption request finishes: it hides the loading dialog and then starts a new
 * purchase flow for the SKU and activity held by the InventoryQueryListener it was built with,
 * whatever the consume result was.
 */
package br.com.garbetia.baixarpouinfinito;

import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingException;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.ConsumeListener;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Purchase;

class BillingSetupListener2 implements ConsumeListener  {
    final br.com.garbetia.baixarpouinfinito.InventoryQueryListener InventoryQueryListener;

    BillingSetupListener2(InventoryQueryListener InventoryQueryListener) {
        super();
        this.InventoryQueryListener = InventoryQueryListener;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, BillingResult result) {
        // The loading dialog is closed first, so it is gone even when launching the purchase flow
        // throws and the error is dropped below.
        InventoryQueryListener.app.setLoadingDialog(false);

        try {
            InventoryQueryListener.app.billingClient.launchPurchaseFlow(InventoryQueryListener.activity, InventoryQueryListener.sku, 2, InventoryQueryListener.app.billingListener);
        } catch (BillingException e) {
            // failure is ignored
        }

    }
}
