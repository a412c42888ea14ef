/*
 * Claims one pending notification on the server by its group id. When the server confirms, it
 * applies the notification to the app's game state and current view and asks for a throttled sync.
 * Failures are ignored silently.
 */
package br.com.garbetia.baixarpouinfinito.online;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ClaimNotificationThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final PendingAction notification;
	
	ClaimNotificationThread(ApiClient client, PendingAction notification)
	{
		this.client = client;
		this.notification = notification;
	}
	
	public void run()
	{
		// client.pending counts claims in flight; it goes up before the request and down after the
		// try block, whether or not the claim worked.
		client.pending++;
		
		try
		{
			final HttpPost request = client.postRequest("notification/claim?id=" + notification.group);
			final String responseText = client.execute2(request, true);
			final JSONObject data = new JSONObject(responseText);
			
			final boolean done = data.optBoolean("success");
			
			if (done)
			{
				notification.execute(client.app, client.app.gameState, client.app.currentView);
				client.app.throttledSync();
			}
		}
		catch (Exception e) {}
		
		client.pending--;
	}
}
