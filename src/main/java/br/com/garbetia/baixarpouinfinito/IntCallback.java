/*
 * Callback receiving one int result; PurchaseCallback implements it.
 */
package br.com.garbetia.baixarpouinfinito;

public interface IntCallback {

	void onResult(int i);

}
