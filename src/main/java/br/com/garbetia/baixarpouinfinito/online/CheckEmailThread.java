/*
 * Posts an email address to ask the server whether it is registered, then chooses the UI path. A
 * registered address gets a password dialog, and its ResetPasswordListener starts authentication.
 * An unknown address gets a new-user confirmation dialog, and its RegisterCallback may register
 * it. The response's sentNewPassword flag is passed to the password dialog.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

class CheckEmailThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String email;
	final Action callback;
	
	CheckEmailThread(ApiClient client, String email, Action callback)
	{
		this.client = client;
		this.email = email;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest("site/check_email?e=" + URLEncoder.encode(email));
			final String responseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(responseText);
			
			try
			{
				// getBoolean throws when "registered" is missing or not a boolean, which routes an
				// error response into the catch below.
				final boolean result = data.getBoolean("registered");
				
				if (result)
				{
					client.app.showPasswordDialog(1, new ResetPasswordListener(this), email, data.optBoolean("sentNewPassword"), false);
				}
				else
				{
					client.app.showConfirmDialog(
						client.app.getString(R.string.new_user),
						client.app.getString(R.string.confirm_email) + "\n" + email,
						new RegisterCallback(this));
				}
			}
			catch (JSONException e)
			{
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					client.handleApiError(err, false, true, null);
				}
			}
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
