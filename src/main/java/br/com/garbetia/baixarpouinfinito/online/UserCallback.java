/*
 * Callback that receives a single UserEntry.
 */
package br.com.garbetia.baixarpouinfinito.online;

public interface UserCallback
{
	public void onUser(UserEntry user);
}
