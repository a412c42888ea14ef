/*
 * Handles the result of a purchase flow: only a successful result whose SKU equals the static
 * pending SKU triggers the pending callback. After that the pending SKU is reset to an empty
 * string and the purchase is consumed asynchronously with no listener.
 */
package br.com.garbetia.baixarpouinfinito;

import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingException;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Purchase;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.PurchaseListener;

class PurchaseVerifyListener implements PurchaseListener {
    final br.com.garbetia.baixarpouinfinito.App App;

    PurchaseVerifyListener(App App) {
        super();
        this.App = App;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, Purchase purchase) {
        if (result.isSuccess() && purchase.getSku().equals(br.com.garbetia.baixarpouinfinito.App.pendingItemSku)) {
            br.com.garbetia.baixarpouinfinito.App.pendingPurchaseCallback.onPurchaseComplete();
            // Once reset, a later result for the same SKU no longer matches, so the callback runs
            // once per pending request.
            br.com.garbetia.baixarpouinfinito.App.pendingItemSku = "";

            try {
                // Consumption comes after the callback, so a BillingException here leaves the
                // reward already delivered.
                App.billingClient.consumeAsync(purchase, null);
            } catch (BillingException e) {
                // failure is ignored
            }
        }

    }
}
