/*
 * Asks the server for a random user's profile and passes the raw response to applyProfile. Any
 * exception goes to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import org.apache.http.client.methods.HttpPost;

class VisitRandomThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	
	VisitRandomThread(ApiClient client)
	{
		this.client = client;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("search/visit_random_user");
			final String responseText = client.execute2(request, false);
			client.applyProfile(responseText);
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
