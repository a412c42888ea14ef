/*
 * Callback interface whose implementers receive a Stage through onUpdate.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public interface UpdateListener
{
	public abstract void onUpdate(Stage screen);
}
