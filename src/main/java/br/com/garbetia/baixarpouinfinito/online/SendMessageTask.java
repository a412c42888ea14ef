/*
 * Posts a message of a given type to a target user on a background thread and runs the callback on
 * success. On failure, the server error goes to handleApiError with a retry that resends the same
 * message.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class SendMessageTask extends Thread
{
	final ApiClient api;
	final UserEntry target;
	final int type;
	final Action callback;

	SendMessageTask( ApiClient api , UserEntry target , int type , Action callback )
	{
		super();
		this.api = api;
		this.target = target;
		this.type = type;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			HttpPost request = api.postRequest( "user/send_message?id=" + target.userId + "&tI=" + type );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "success" ) )
			{
				callback.run();
			}
			else
			{
				// This local hides the callback field; the retry still reaches the original
				// callback through owner.callback.
				SendMessageRetryCallback callback = new SendMessageRetryCallback( this );
				JSONObject error = json.optJSONObject( "error" );
				if( error != null )
					api.handleApiError(error, false, true, callback);
			}
		}
		catch( Exception ex )
		{
			api.handleError(ex, false);
		}
	}
}
