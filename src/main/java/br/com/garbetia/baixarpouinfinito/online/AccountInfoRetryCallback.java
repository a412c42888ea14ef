/*
 * Retry action that AccountInfoTask hands to handleApiError; running it calls requestAccount again
 * with the task's original listener.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class AccountInfoRetryCallback implements Action
{
	final AccountInfoTask owner;

	AccountInfoRetryCallback(AccountInfoTask owner_)
	{
		owner = owner_;
	}

	@Override
	public void run()
	{
		owner.api.requestAccount( owner.callback );
	}
}
