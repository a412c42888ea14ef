/*
 * Takes the password typed after registration and sets it with an empty old password.
 * SyncAfterRegisterListener continues once the change succeeds.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class RegisterCompleteListener implements StringCallback
{
	@SuppressWarnings("hiding")
	final RegisterCallback owner;
	
	RegisterCompleteListener(RegisterCallback owner)
	{
		this.owner = owner;
	}
	
	public void onText(String token)
	{
		owner.owner.client.changePassword("", token, new SyncAfterRegisterListener(this));
	}
}
