/*
 * Callback that tests one string and returns a boolean answer.
 */
package br.com.garbetia.baixarpouinfinito.graphics.callback;

public interface StringPredicate {
	public boolean test(String i);
}
