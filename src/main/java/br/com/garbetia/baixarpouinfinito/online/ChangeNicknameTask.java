/*
 * Posts a nickname change on a background thread. On success it writes the new name to both
 * app.nickname and api.user.name, the two places AccountInfoTask fills, and then runs the
 * callback. If handleApiError declines an InvalidArgumentFormat or NicknameNotAvailable error, the
 * nickname dialog reopens with that error's own retry class.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ChangeNicknameTask extends Thread
{
	final ApiClient api;
	final String nickname;
	final Action callback;

	ChangeNicknameTask( ApiClient api , String nickname , Action callback )
	{
		super();
		this.api = api;
		this.nickname = nickname;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			HttpPost request = api.postRequest( "account/change_nickname?n=" + URLEncoder.encode( nickname ) );
			String response = api.execute2( request , false );
			JSONObject json = new JSONObject( response );
			if( json.optBoolean( "success" ) )
			{
				api.app.nickname = nickname;
				api.user.name = nickname;

				if( callback != null )
					callback.run();
			}
			else
			{
				JSONObject error = json.optJSONObject( "error" );
				if( error != null )
				{
					if( ! api.handleApiError(error, false, true, null) )
					{
						String type = error.optString( "type" );
						if (type.equals("InvalidArgumentFormat"))
						{
							// The two dialogs differ only in their boolean flags; both retries
							// send the newly typed name through changeNickname with the same
							// callback.
							api.app.showNicknameStateDialog(new NicknameFormatRetryCallback(this), nickname, true, false);
						}
						else if( type.equals( "NicknameNotAvailable" ) )
						{
							api.app.showNicknameStateDialog(new NicknameTakenRetryCallback(this), nickname, false, true);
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
