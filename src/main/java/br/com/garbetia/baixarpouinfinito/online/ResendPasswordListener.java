package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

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
		owner.owner.client.startAuth(owner.owner.email, Utils.md5Hex(password), owner.owner.callback);
	}
}
