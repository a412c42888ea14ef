/*
 * Callback that takes one string and returns nothing.
 */
package br.com.garbetia.baixarpouinfinito.graphics.callback;

public interface StringConsumer {
	public void accept(String i);
}
