/*
 * Takes the old password retyped in the dialog and starts a new change with it, reusing the failed
 * attempt's new password and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class PasswordRetryListener implements StringCallback
{
	@SuppressWarnings("hiding")
	final ChangePasswordThread owner;
	
	PasswordRetryListener(ChangePasswordThread owner)
	{
		this.owner = owner;
	}
	
	public void onText(String oldPassword)
	{
		owner.client.changePassword(oldPassword, owner.newPassword, owner.callback);
	}
}
