/*
 * Asks the server to open the profile of the user with the given email and passes the raw response
 * to applyProfile. Any exception, including one from applyProfile, goes to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;

class VisitByEmailThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String email;
	
	VisitByEmailThread(ApiClient client, String email)
	{
		this.client = client;
		this.email = email;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("search/visit_user_by_email?e=" + URLEncoder.encode(email));
			final String responseText = client.execute2(request, false);
			client.applyProfile(responseText);
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
