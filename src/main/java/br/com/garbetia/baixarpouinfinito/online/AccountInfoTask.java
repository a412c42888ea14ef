/*
 * Fetches account/info on a background thread. On an ok reply it builds the Account, caches it on
 * ApiClient and in app's game state and nickname, passes unclaimedNotifications to parseNotices
 * and then informs the listener. Otherwise the server error goes to handleApiError with a retry
 * action, and any exception goes to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.account.AccountListener;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

class AccountInfoTask extends Thread
{
	final ApiClient api;
	final AccountListener callback;

	AccountInfoTask( ApiClient _api , AccountListener _callback )
	{
		super();
		api = _api;
		callback = _callback;
	}

	@Override
	public void run()
	{
		try
		{
			HttpGet request = api.getRequest( "account/info" );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "ok" ) )
			{
				// Caching the account here is what lets later requestAccount calls answer without
				// sending a request.
				api.user = new Account(json.optInt("i"), json.optString("e"), json.optBoolean("hP"), json.optString("n"), json.optString("t"), json.optInt("nF"), json.optInt("nL"));
				api.app.gameState.user = api.user;
				api.app.nickname = api.user.name;
				api.parseNotices(json.optJSONArray("unclaimedNotifications"));
				if(callback != null)
					callback.accept(api.user);
			}
			else
			{
				// This local hides the listener field; the retry still reaches the original
				// listener through owner.callback.
				AccountInfoRetryCallback callback = new AccountInfoRetryCallback(this);
				JSONObject error = json.optJSONObject( "error" );
				if(error != null)
					api.handleApiError(error, false, true, callback);
			}
		}
		catch(Exception ex)
		{
			api.handleError(ex, false);
		}
	}
}
