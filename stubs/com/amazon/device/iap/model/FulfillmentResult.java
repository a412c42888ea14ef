package com.amazon.device.iap.model;

/**
 * STAND-IN for the retailer IAP SDK's fulfilment answers (the real SDK is not served here).
 */
public enum FulfillmentResult {
	FULFILLED, UNAVAILABLE
}
