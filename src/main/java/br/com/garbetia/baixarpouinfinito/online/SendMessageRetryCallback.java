/*
 * Retry action that resends the same message type to the same target through sendMessage, keeping
 * the original callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SendMessageRetryCallback implements Action
{
	final SendMessageTask owner;

	SendMessageRetryCallback( SendMessageTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void run()
	{
		owner.api.sendMessage( owner.target , owner.type , owner.callback );
	}
}
