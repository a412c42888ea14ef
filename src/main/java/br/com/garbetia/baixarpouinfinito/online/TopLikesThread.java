/*
 * Fetches the top-likes list and hands its parsed entries to the UserPageCallback. On an error
 * response it passes a TopLikesRetryListener to handleApiError for another attempt.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class TopLikesThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final UserPageCallback callback;
	
	TopLikesThread(ApiClient client, UserPageCallback callback)
	{
		this.client = client;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpGet request = client.getRequest("site/top_likes");
			
			final String responseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(responseText);
			
			final boolean done = data.optBoolean("ok");
			
			if (done)
			{
				final JSONArray items = data.optJSONArray("items");
				// No next offset is read from the response; 0 is passed instead.
				callback.onPage(client.parseItems(items), 0);
			}
			else
			{
				final Action fetchAgain = new TopLikesRetryListener(this);
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					client.handleApiError(err, false, true, fetchAgain);
				}
			}
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
