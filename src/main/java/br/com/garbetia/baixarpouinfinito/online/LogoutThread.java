/*
 * Posts a logout request. On success it clears client.gameData and runs the callback, which must
 * not be null because it is called without a check. Error responses go to handleApiError with its
 * third argument false, unlike the other calls here.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class LogoutThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final Action callback;
	
	LogoutThread(ApiClient client, Action callback)
	{
		this.client = client;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("account/logout");
			
			final String responseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(responseText);
			
			final boolean done = data.optBoolean("success");
			
			if (done)
			{
				client.gameData.clear();
				callback.run();
			}
			else
			{
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					client.handleApiError(err, false, false, null);
				}
			}
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
