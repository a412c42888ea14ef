/*
 * Posts an email change on a background thread; on success it updates the cached account's email
 * and hands the address to the consumer. Errors go to handleApiError first. An
 * EmailAlreadyRegistered reply that handleApiError declines reopens the email dialog with a retry
 * callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ChangeEmailTask extends Thread
{
	final ApiClient api;
	final String email;
	final StringConsumer callback;

	ChangeEmailTask( ApiClient api , String email , StringConsumer callback )
	{
		super();
		this.api = api;
		this.email = email;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			HttpPost request = api.postRequest( "account/change_email?e=" + URLEncoder.encode( email ) );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "success" ) )
			{
				// The consumer receives the address that was sent, not one echoed back by the
				// server.
				api.user.email = email;
				if( callback != null )
					callback.accept( email );
			}
			else
			{
				JSONObject error = json.optJSONObject( "error" );
				if( error != null )
				{
					if( ! api.handleApiError(error, false, true, null) )
					{
						if( error.optString( "type").equals( "EmailAlreadyRegistered" ) )
						{
							api.app.showEmailUsedDialog(new ChangeEmailRetryCallback(this), email, true);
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
