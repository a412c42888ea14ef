package com.amazon.device.iap.model;

/**
 * STAND-IN for the retailer IAP SDK's purchase answer (the real SDK is not served here).
 */
public final class PurchaseResponse {

	public enum RequestStatus {
		SUCCESSFUL, FAILED
	}

	private final RequestStatus requestStatus;
	private final Receipt receipt;

	public PurchaseResponse(RequestStatus requestStatus, Receipt receipt) {
		this.requestStatus = requestStatus;
		this.receipt = receipt;
	}

	public RequestStatus getRequestStatus() {
		return requestStatus;
	}

	/** The receipt, or null when nothing was bought. */
	public Receipt getReceipt() {
		return receipt;
	}
}
