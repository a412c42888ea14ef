package br.com.garbetia.baixarpouinfinito.billing.amazon;

import android.os.Handler;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.PurchaseResponse;

/**
 * Receives the retailer store's purchase answers: keeps the last one in lastResponse and tells the
 * handler (PurchaseResponseHandler), which checks it and fulfils or refuses it.
 */
public class AmazonPurchaseListener implements PurchasingListener {

	/** The last purchase answer, or null before the first one. */
	public static volatile PurchaseResponse lastResponse;

	private final Handler handler;

	public AmazonPurchaseListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse response) {
		lastResponse = response;
		handler.sendEmptyMessage(0);
	}
}
