package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/**
 * A store answer: a response code (0 is OK) and a message.
 */
public class BillingResult {

	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int BILLING_UNAVAILABLE = 3;
	public static final int ERROR = 6;
	public static final int ITEM_ALREADY_OWNED = 7;
	public static final int ITEM_NOT_OWNED = 8;

	private final int response;
	private final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response: " + response + ")";
	}
}
