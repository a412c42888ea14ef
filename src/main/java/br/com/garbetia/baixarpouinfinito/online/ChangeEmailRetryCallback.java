/*
 * Retry for an address the server reported as already registered: the newly typed address starts
 * changeEmail again with the original consumer.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class ChangeEmailRetryCallback implements StringCallback
{
	final ChangeEmailTask owner;

	ChangeEmailRetryCallback( ChangeEmailTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void onText( String email )
	{
		owner.api.changeEmail( email , owner.callback );
	}
}
