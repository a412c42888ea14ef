/*
 * Handles the answer to the new-user confirmation dialog. A yes registers the checked email: the
 * returned id and name become the current Account, a sync starts, and RegisterCompleteListener
 * takes over from the new-password dialog. A no reopens the email dialog so that RetryCallback can
 * submit another address. An EmailAlreadyRegistered error that handleApiError did not handle shows
 * a password dialog, and its ResendPasswordListener logs in.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.account.Account;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class RegisterCallback implements ToggleListener
{
	@SuppressWarnings("hiding")
	final CheckEmailThread owner;
	
	RegisterCallback(CheckEmailThread owner)
	{
		this.owner = owner;
	}

	public void onToggle(boolean state)
	{
		if (state)
		{
			// No new thread is started here; the request runs inside the onToggle call.
			try
			{
				final HttpPost request = owner.client.postRequest("site/register?e=" + URLEncoder.encode(owner.email));
				final String responseText = owner.client.execute2(request, false);
				final JSONObject data = new JSONObject(responseText);
				
				final boolean done = data.optBoolean("success");
				
				if (done)
				{
					// A new account starts with no password, an empty third string and zero for
					// both counts.
					owner.client.user = new Account(data.optInt("i"), owner.email, false, data.optString("n"), "", 0, 0);
					owner.client.app.gameState.account = owner.client.user;
					owner.client.app.nickname = owner.client.user.name;
					owner.client.app.startSync(true, true, true, false, null);
					owner.client.app.showNewPasswordDialog(new RegisterCompleteListener(this));
				}
				else
				{
					final JSONObject err = data.optJSONObject("error");
					
					if (err != null)
					{
						if (!owner.client.handleApiError(err, false, true, owner.callback))
						{
							final String error = err.optString("type");
							
							if (error.equals("EmailAlreadyRegistered"))
							{
								owner.client.app.showPasswordDialog(1, new ResendPasswordListener(this), owner.email, data.optBoolean("sentNewPassword"), false);
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				owner.client.handleError(e, false);
			}
		}
		else
		{
			owner.client.app.showEmailDialog(new RetryCallback(this), owner.email);
		}
	}
}
