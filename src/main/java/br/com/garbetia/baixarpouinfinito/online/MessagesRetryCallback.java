/*
 * Retry action that reloads the same guestbook page for the same target and listener through
 * loadGuestbook.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class MessagesRetryCallback implements Action
{
	final MessagesFetchTask owner;

	MessagesRetryCallback( MessagesFetchTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void run()
	{
		owner.api.loadGuestbook( owner.target , owner.sort , owner.listener );
	}
}
