package com.amazon.device.iap.model;

/**
 * STAND-IN for the retailer IAP SDK's receipt (the real SDK is not served here).
 */
public final class Receipt {

	private final String receiptId;
	private final String sku;

	public Receipt(String receiptId, String sku) {
		this.receiptId = receiptId;
		this.sku = sku;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public String getSku() {
		return sku;
	}
}
