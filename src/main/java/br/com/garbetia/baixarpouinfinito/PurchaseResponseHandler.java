/*
 * On any message, settles the last purchase response saved by AmazonPurchaseListener with the
 * purchasing service. If the receipt matches App.pendingItemSku and the status is successful, the
 * receipt is marked fulfilled, the pending callback runs and the pending sku is cleared. Any other
 * receipt is reported unavailable. Without a receipt, or once the weakly held App is collected,
 * nothing changes.
 */
package br.com.garbetia.baixarpouinfinito;

import android.os.Handler;
import android.os.Message;

import br.com.garbetia.baixarpouinfinito.billing.amazon.AmazonPurchaseListener;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;

import java.lang.ref.WeakReference;

class PurchaseResponseHandler
extends Handler {

	private final WeakReference<App> appRef;

	PurchaseResponseHandler(App app) {
		appRef = new WeakReference<>(app);
	}

	@Override
	public void handleMessage(Message msg) {
		var app = appRef.get();
		if (app != null) {
			var response = AmazonPurchaseListener.lastResponse;
			if (response != null && response.getReceipt() != null) {
				var receipt = response.getReceipt();
				if (receipt.getSku().equals(App.pendingItemSku)) {
					if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
						// Fulfillment is reported before the callback runs, so an exception in the
						// callback does not leave the receipt unreported.
						PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
						App.pendingPurchaseCallback.run();
						App.pendingItemSku = "";
					} else {
						PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
					}
				} else {
					PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
				}
			}
		}
	}

}
