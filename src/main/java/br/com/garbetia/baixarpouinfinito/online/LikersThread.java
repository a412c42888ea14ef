/*
 * Fetches one page of the users who like a given user, starting at offset. It hands the parsed
 * entries and the server's next offset to the UserPageCallback. On an error response it passes a
 * LikersRetryListener to handleApiError so the same page can be requested again.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

class LikersThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final UserEntry user;
	final int offset;
	final UserPageCallback callback;
	
	LikersThread(ApiClient client, UserEntry user, int offset, UserPageCallback callback)
	{
		this.client = client;
		this.user = user;
		this.offset = offset;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpGet request = client.getRequest("user/likers?id=" + user.userId + "&s=" + offset);
			
			final String responseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(responseText);
			
			final boolean done = data.optBoolean("ok");
			
			if (done)
			{
				// Only the first page, offset 0, refreshes likeCount; later pages keep the value
				// already read.
				if (offset == 0) user.likeCount = data.optInt("count");
				
				final JSONArray items = data.optJSONArray("items");
				callback.onPage(client.parseItems(items), data.optInt("next"));
			}
			else
			{
				final Action fetchAgain = new LikersRetryListener(this);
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
