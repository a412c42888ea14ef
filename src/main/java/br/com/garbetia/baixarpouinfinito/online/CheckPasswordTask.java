/*
 * Checks a password against the server on a background thread and, on an ok reply, passes the
 * plain password to the consumer. If handleApiError declines an IncorrectPassword error, the
 * password dialog reopens for the account's email, wired to a retry.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class CheckPasswordTask extends Thread
{
	final ApiClient api;
	final String password;
	final StringConsumer callback;

	CheckPasswordTask( ApiClient api , String password , StringConsumer callback )
	{
		super();
		this.api = api;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			// Only the URL-encoded Utils.md5Hex value of the password goes into the query; the
			// original text stays local.
			HttpPost request = api.postRequest( "account/check_password?p=" + URLEncoder.encode( Utils.md5Hex( password ) ) );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "ok" ) )
			{
				callback.accept(password);
			}
			else
			{
				JSONObject error = json.optJSONObject( "error" );
				if( error != null )
				{
					if( ! api.handleApiError(error, false, true, null) )
					{
						if( error.optString( "type").equals( "IncorrectPassword" ) )
						{
							api.app.showPasswordDialog( 2 , new CheckPasswordRetryCallback(this), api.user.email, false, true);
						}
					}
				}
			}
		}
		catch( Exception ex )
		{
			api.handleError(ex, false);
		}
	}
}
