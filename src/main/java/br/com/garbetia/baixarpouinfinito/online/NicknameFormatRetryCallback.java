/*
 * Retry after an InvalidArgumentFormat reply: the nickname typed into the reopened dialog goes
 * back through changeNickname with the original callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class NicknameFormatRetryCallback implements StringCallback
{
	final ChangeNicknameTask owner;

	NicknameFormatRetryCallback( ChangeNicknameTask _owner )
	{
		owner = _owner;
	}

	@Override
	public void onText( String nickname )
	{
		owner.api.changeNickname( nickname , owner.callback );
	}
}
