/*
 * Retry after an IncorrectPassword reply: the password typed into the reopened dialog is checked
 * again through verifyPassword with the original consumer.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class CheckPasswordRetryCallback implements StringCallback
{
	final CheckPasswordTask owner;

	CheckPasswordRetryCallback( CheckPasswordTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void onText( String password )
	{
		owner.api.verifyPassword( password , owner.callback );
	}
}
