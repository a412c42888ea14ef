/*
 * Asks the server to open the profile of the user with the given numeric id and passes the raw
 * response to applyProfile. Any exception goes to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import org.apache.http.client.methods.HttpPost;

class VisitUserThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final int userId;
	
	VisitUserThread(ApiClient client, int userId)
	{
		this.client = client;
		this.userId = userId;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("user/visit?id=" + userId);
			final String responseText = client.execute2(request, false);
			client.applyProfile(responseText);
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
