package br.com.garbetia.baixarpouinfinito.billing.google.v3;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases the store holds for the user (paid and not yet consumed).
 */
public class Inventory {

	private final List<Purchase> purchases;

	public Inventory(List<Purchase> purchases) {
		this.purchases = new ArrayList<>(purchases);
	}

	public List<Purchase> getPurchases() {
		return purchases;
	}
}
