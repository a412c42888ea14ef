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
		// The name saved is the one entered last (after a refused one too), as ChangeNicknameTask stored it
		owner.owner.owner.owner.owner.client.user.name = owner.owner.owner.owner.owner.client.app.nickname;
		
		if (owner.owner.owner.owner.owner.callback != null) owner.owner.owner.owner.owner.callback.run();
	}
}
