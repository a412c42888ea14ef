/*
 * After the post-registration password is set, opens the nickname dialog prefilled with the
 * server-assigned account name. The name entered there goes to a StateUpdateListener.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SyncAfterRegisterListener implements Action
{
	@SuppressWarnings("hiding")
	final RegisterCompleteListener owner;
	
	SyncAfterRegisterListener(RegisterCompleteListener owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		owner.owner.owner.client.app.showNicknameStateDialog(
			new StateUpdateListener(this),
			owner.owner.owner.client.user.name,
			false,
			false);
	}
}
