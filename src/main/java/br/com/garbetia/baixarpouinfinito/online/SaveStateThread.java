/*
 * Uploads the game state and minInfo as a JSON body to account/save. The request carries a code
 * that the app derives from that body followed by the session id. On success it processes
 * unclaimed notifications, unless told to skip them, and runs the optional callback. The silent
 * flag goes to execute2 and to both error handlers.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;
import org.json.JSONStringer;

class SaveStateThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String state;
	final String minInfo;
	final boolean silent;
	final boolean skipNotifications;
	final Action callback;
	
	SaveStateThread(ApiClient client, String state, String minInfo, boolean silent, boolean skipNotifications, Action callback)
	{
		this.client = client;
		this.state = state;
		this.minInfo = minInfo;
		this.silent = silent;
		this.skipNotifications = skipNotifications;
		this.callback = callback;
	}
	
	public void run()
	{
		String content;
		String code;
		
		try
		{
			final JSONStringer json = new JSONStringer();
			json.object().key("state").value(state).key("minInfo").value(minInfo).endObject();
			content = json.toString();
			
			// The code is computed over the same content string that is sent below, with the
			// session id appended.
			final String payload = content + client.sessionId;
			code = client.app.getSessionToken(payload);
		}
		catch (Exception e)
		{
			// If the body or the code cannot be built, nothing is sent and no error is reported.
			return;
		}
		
		try
		{
			final HttpPost request = client.postRequest("account/save?c=" + URLEncoder.encode(code));
			// The JSON travels as raw UTF-8 bytes in the body; only the code goes in the query
			// string.
			request.setEntity(new ByteArrayEntity(content.getBytes("UTF-8")));
			
			final JSONObject data = new JSONObject(client.execute2(request, silent));
			final boolean done = data.optBoolean("success");
			
			if (done)
			{
				if (!skipNotifications) client.parseNotices(data.optJSONArray("unclaimedNotifications"));
				
				if (callback != null) callback.run();
			}
			else
			{
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					client.handleApiError(err, silent, true, null);
				}
			}
		}
		catch (Exception e)
		{
			// An exception thrown by handleError itself is also swallowed, so a failed save ends
			// quietly.
			try { client.handleError(e, silent); }
			catch (Exception f) {}
		}
	}
}
