package br.com.garbetia.baixarpouinfinito.billing.google.v3;

/**
 * A paid, not yet consumed purchase as the store reports it.
 */
public class Purchase {

	private final String sku;
	private final String token;

	public Purchase(String sku, String token) {
		this.sku = sku;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	/** The token that consumes this purchase. */
	public String getToken() {
		return token;
	}
}
