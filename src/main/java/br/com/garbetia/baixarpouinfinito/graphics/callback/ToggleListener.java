/*
 * Callback told the new checked state after a toggle.
 */
package br.com.garbetia.baixarpouinfinito.graphics.callback;

public interface ToggleListener {
	public void onToggle(boolean checked);
}
