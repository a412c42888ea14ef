package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class ProfileUpdateListener implements Action
{
	@SuppressWarnings("hiding")
	final StateUpdateListener owner;
	final String token;
	
	ProfileUpdateListener(StateUpdateListener owner, String token)
	{
		this.owner = owner;
		this.token = token;
	}
	
	public void run()
	{
		owner.owner.owner.owner.owner.client.user.name = token;
		
		if (owner.owner.owner.owner.owner.callback != null) owner.owner.owner.owner.owner.callback.run();
	}
}
