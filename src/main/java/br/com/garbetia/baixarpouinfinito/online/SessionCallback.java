/*
 * Bridge from the login email dialog: the entered text goes to postSimple together with the action
 * handleApiError was given, so the caller's retry action goes along with the login.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.StringCallback;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class SessionCallback implements StringCallback
{
	final ApiClient api;
	final Action callback;

	SessionCallback(ApiClient _api, Action _callback)
	{
		api = _api;
		callback = _callback;
	}

	@Override
	public void onText(final String text)
	{
		api.postSimple(text, callback);
	}
}
