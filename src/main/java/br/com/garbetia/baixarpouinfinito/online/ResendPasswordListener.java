/*
 * Logs the already registered email in with the password typed in the dialog, passing on the
 * callback of the CheckEmailThread that began the flow.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class ResendPasswordListener implements StringCallback
{
	@SuppressWarnings("hiding")
	final RegisterCallback owner;
	
	ResendPasswordListener(RegisterCallback owner)
	{
		this.owner = owner;
	}
	
	public void onText(String password)
	{
		owner.owner.client.startAuth(owner.owner.email, password, owner.owner.callback);
	}
}
