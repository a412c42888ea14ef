/*
 * Runs a password change off the calling thread. Both the old and the new password are MD5-hex
 * hashed, URL-encoded into the query and posted through the shared ApiClient. On success the
 * loaded account is marked as having a password and the optional callback runs. An
 * IncorrectPassword error that handleApiError did not handle opens a password dialog. Its
 * PasswordRetryListener restarts the change with the retyped old password and the same new
 * password and callback.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class ChangePasswordThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String oldPassword;
	final String newPassword;
	final Action callback;
	
	ChangePasswordThread(ApiClient client, String oldPassword, String newPassword, Action callback)
	{
		this.client = client;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest(
				"account/change_password?o=" +
				URLEncoder.encode(Utils.md5Hex(oldPassword)) +
				"&n=" +
				URLEncoder.encode(Utils.md5Hex(newPassword)));
			
			final String resonseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(resonseText);
			
			final boolean updated = data.optBoolean("success");
			
			if (updated)
			{
				// No account may be loaded, so the flag is set only when client.user exists.
				if (client.user != null) client.user.hasPassword = true;
				if (callback != null) callback.run();
			}
			else
			{
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					// The error type is checked here only when handleApiError returns false.
					if (!client.handleApiError(err, false, true, null))
					{
						final String error = err.optString("type");
						
						if (error.equals("IncorrectPassword"))
						{
							client.app.showPasswordDialog(2, new PasswordRetryListener(this), client.user.email, false, true);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			client.handleError(e, false);
		}
	}
}
