/*
 * Callback interface whose implementers receive a Stage through onReady.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public interface ReadyListener
{
	public abstract void onReady(Stage screen);
}
