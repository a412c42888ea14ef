package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the retailer IAP SDK's purchasing service, not the real SDK (which is not served
 * here). It takes no payment: every purchase is answered FAILED with no receipt, unless a test has
 * called setPaid(sku, true); then it is SUCCESSFUL with a new receipt. The answer goes to the
 * registered listener at once, on the caller's thread. notifyFulfillment records what the game
 * answered, for a test to read with getFulfillment(receiptId).
 */
public final class PurchasingService {

	private static PurchasingListener listener;
	private static final Set<String> paid = new HashSet<>();
	private static final Map<String, FulfillmentResult> fulfillments = new HashMap<>();
	private static int lastReceipt;

	private PurchasingService() {
	}

	public static synchronized void registerListener(Context context, PurchasingListener purchasingListener) {
		listener = purchasingListener;
	}

	public static void purchase(String sku) {
		PurchasingListener target;
		PurchaseResponse response;
		synchronized (PurchasingService.class) {
			target = listener;
			response = paid.contains(sku)
					? new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL, new Receipt("receipt-" + (++lastReceipt), sku))
					: new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null);
		}
		if (target != null)
			target.onPurchaseResponse(response);
	}

	public static synchronized void notifyFulfillment(String receiptId, FulfillmentResult result) {
		fulfillments.put(receiptId, result);
	}

	// ---- test controls

	/** Test control: from now on the user pays (true) or refuses to pay (false) for this SKU. */
	public static synchronized void setPaid(String sku, boolean isPaid) {
		if (isPaid)
			paid.add(sku);
		else
			paid.remove(sku);
	}

	/** What the game answered for this receipt, or null if nothing. */
	public static synchronized FulfillmentResult getFulfillment(String receiptId) {
		return fulfillments.get(receiptId);
	}

	/** Test control: nothing paid, nothing recorded (the registered listener stays). */
	public static synchronized void reset() {
		paid.clear();
		fulfillments.clear();
	}
}
