/*
 * Runnable that asks the billing helper to consume the pending purchase, using the token
 * "inapp:<package>:<pendingItemSku>" built from the package name and the static pending SKU; a
 * RemoteException is ignored.
 */
package br.com.garbetia.baixarpouinfinito;

import android.os.RemoteException;

class PurchaseQueryRunnable implements Runnable {
    final br.com.garbetia.baixarpouinfinito.App App;

    PurchaseQueryRunnable(App App) {
        super();
        this.App = App;
    }

    @Override
    public void run() {
        try {
            App.billingHelper.consumePurchase(App.billingMode, App.getPackageName(), String.format("inapp:%s:%s", App.getPackageName(), br.com.garbetia.baixarpouinfinito.App.pendingItemSku));
        } catch (RemoteException e) {
            // failure is ignored
        }

    }
}
