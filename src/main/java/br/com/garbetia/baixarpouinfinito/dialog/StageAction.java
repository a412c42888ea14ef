/*
 * Single no-argument action, invoked by ActionHolder.execute.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

public interface StageAction
{
	public abstract void run();
}
