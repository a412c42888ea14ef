package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/**
 * Thrown when a billing request cannot be made at all (e.g. billing was not set up).
 */
public class BillingException extends Exception {

	private static final long serialVersionUID = 1L;

	public BillingException(BillingResult result) {
		super(result.toString());
	}
}
