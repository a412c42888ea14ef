/*
 * Asks the server to open the profile of the user with the given nickname and passes the raw
 * response to applyProfile. Any exception, including one from applyProfile, goes to handleError.
 */
package br.com.garbetia.baixarpouinfinito.online;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;

class VisitByNicknameThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String nickname;
	
	VisitByNicknameThread(ApiClient client, String nickname)
	{
		this.client = client;
		this.nickname = nickname;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("search/visit_user_by_nickname?n=" + URLEncoder.encode(nickname));
			final String responseText = client.execute2(request, false);
			client.applyProfile(responseText);
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
