package br.com.garbetia.baixarpouinfinito.billing;

/**
 * What a paid item does once its purchase has gone through: deliver the item. Called only after the
 * store reported the purchase as paid, never before.
 */
public interface SupportCheck {
	/** Delivers the bought item; false when it was not delivered (e.g. the item is already held). */
	boolean isAvailable();
}
