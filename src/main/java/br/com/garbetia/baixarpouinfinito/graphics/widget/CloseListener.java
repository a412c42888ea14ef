/*
 * Callback with no arguments; Dialog2.fireClose calls it when one is set.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

public interface CloseListener {
	public void onClose();
}
