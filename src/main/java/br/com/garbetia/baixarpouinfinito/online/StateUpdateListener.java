/*
 * Takes the nickname typed after registration and asks the server to change it, with a
 * ProfileUpdateListener that carries the same text. It reaches the client through four owner links
 * back to the CheckEmailThread.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class StateUpdateListener implements StringCallback
{
	@SuppressWarnings("hiding")
	final SyncAfterRegisterListener owner;
	
	StateUpdateListener(SyncAfterRegisterListener owner)
	{
		this.owner = owner;
	}
	
	public void onText(String token)
	{
		owner.owner.owner.owner.client.changeNickname(
			token,
			new ProfileUpdateListener(this, token));
	}
}
