/*
 * Single completion hook that unlock and purchase flows call when finished.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public interface Callback {
	void onDone();
}
