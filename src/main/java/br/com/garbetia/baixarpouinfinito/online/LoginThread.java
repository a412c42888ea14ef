/*
 * Logs in with an email and an MD5-hex hashed password, then installs the server's saved game and
 * the returned account into the app. A state of "reset" yields a freshly reset GameState. Any
 * other non-empty state is loaded with the server's version and revision values. If that load
 * fails, the session and account are cleared and a message dialog is shown. An empty state keeps
 * the local game. Errors not handled by handleApiError lead to an email dialog or a password retry
 * dialog.
 */
package br.com.garbetia.baixarpouinfinito.online;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.account.Account;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.net.URLEncoder;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

class LoginThread extends Thread
{
	@SuppressWarnings("hiding")
	final ApiClient client;
	final String email;
	final String password;
	final Action callback;
	
	LoginThread(ApiClient client, String email, String password, Action callback)
	{
		this.client = client;
		this.email = email;
		this.password = password;
		this.callback = callback;
	}
	
	public void run()
	{
		try
		{
			final HttpPost request = client.postRequest(
				"site/login?e=" + URLEncoder.encode(email) +
				"&p=" + URLEncoder.encode(Utils.md5Hex(password)));
			
			final String responseText = client.execute2(request, false);
			final JSONObject data = new JSONObject(responseText);
			
			final boolean done = data.optBoolean("success");
			
			if (done)
			{
				// The loading dialog stays up while the received state is applied; both the
				// failure return and the normal path below turn it off.
				client.app.setLoadingDialog(true);
				final String gameData = data.optString("state");
				
				if (!gameData.equals(""))
				{
					int minSave = data.optInt("version");
					
					int minMod = data.optInt("revision");
					final GameState state = new GameState(false);
					
					if (gameData.equals("reset"))
					{
						state.reset();
					}
					else if (state.load(gameData, minSave, minMod))
					{
						// The time is passed in seconds as a double, e.g. 1234567 ms becomes
						// 1234.567.
						state.updateTime(System.currentTimeMillis() / 1000.0);
					}
					else
					{
						// This undoes the partial login: an empty session id and a null account
						// leave the app logged out before the dialog appears.
						client.sessionId = "";
						client.user = null;
						client.app.gameState.account = null;
						client.app.nickname = "";
						
						client.app.setLoadingDialog(false);
						client.app.showMessageDialog(4, false);
						
						return;
					}
					
					// The loaded state replaces the app's state before purchases are checked and
					// the section callback runs, so both see the new game; client.gameData is
					// cleared after that.
					client.app.gameState = state;
					client.app.checkPurchases();
					client.app.sendSectionCallbackState(state.getSection(), state, null);
					client.gameData.clear();
				}
				
				client.app.setLoadingDialog(false);
				
				// Account fields come from short keys; a missing int gives 0, a missing string ""
				// and a missing hP false.
				client.user = new Account(
					data.optInt("i"),
					email,
					data.optBoolean("hP"),
					data.optString("n"),
					data.optString("t"),
					data.optInt("nF"),
					data.optInt("nL"));
				
				client.app.gameState.account = client.user;
				client.app.nickname = client.user.name;
				
				client.app.throttledSync();
				
				client.parseNotices(data.optJSONArray("unclaimedNotifications"));
			}
			else
			{
				final JSONObject err = data.optJSONObject("error");
				
				if (err != null)
				{
					if (!client.handleApiError(err, false, true, callback))
					{
						final String error = err.optString("type");
						
						if (error.equals("EmailNotRegistered"))
						{
							client.app.showEmailDialog(new MessageForwarder(this), email);
						}
						else if (error.equals("IncorrectUserCredentials"))
						{
							client.app.showPasswordDialog(1, new StatusNotifier(this), email, false, true);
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
