/*
 * Starts authentication with the checked email and the password typed in the dialog, keeping the
 * CheckEmailThread's original callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class ResetPasswordListener implements StringCallback
{
	@SuppressWarnings("hiding")
	final CheckEmailThread owner;
	
	ResetPasswordListener(CheckEmailThread owner)
	{
		this.owner = owner;
	}
	
	public void onText(String password)
	{
		owner.client.startAuth(owner.email, password, owner.callback);
	}
}
