/*
 * Runnable that requests a purchase of itemId, incrementing App.pendingPurchaseCode first so each
 * request sends a new code, e.g. 5 becomes 6 and 6 is sent.
 */
package br.com.garbetia.baixarpouinfinito;

class PurchaseRunnable implements Runnable {
    final br.com.garbetia.baixarpouinfinito.App App;
    final String itemId;

    PurchaseRunnable(App App, String itemId) {
        super();
        this.App = App;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        App.purchaseService.requestPurchaseItem(++App.pendingPurchaseCode, itemId);
    }
}
