package com.amazon.device.iap;

import com.amazon.device.iap.model.PurchaseResponse;

/**
 * STAND-IN for the retailer IAP SDK's listener interface (the real SDK is not served here); only
 * the purchase answer the game handles.
 */
public interface PurchasingListener {
	void onPurchaseResponse(PurchaseResponse response);
}
