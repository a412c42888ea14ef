/*
 * Sends the newly entered email to postSimple with the callback of the CheckEmailThread that
 * started the flow.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class RetryCallback implements StringCallback
{
	@SuppressWarnings("hiding")
	final RegisterCallback owner;
	
	RetryCallback(RegisterCallback owner)
	{
		this.owner = owner;
	}
	
	public void onText(String email)
	{
		owner.owner.client.postSimple(email, owner.owner.callback);
	}
}
