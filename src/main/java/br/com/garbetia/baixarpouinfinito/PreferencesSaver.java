/*
 * Background thread that saves the app settings and the serialized game state to default
 * SharedPreferences, then optionally uploads the state. Settings are committed first, so they are
 * kept even when serialize returns an empty string and the state block is skipped. The state is
 * stored with a version, a revision and a check value. The upload runs only when syncNow is set
 * and a session id exists.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class PreferencesSaver extends Thread
{
	final App app;
	final boolean syncNow, uploadState, uploadThumb;
	final Action callback;
	
	PreferencesSaver(final App app, final boolean syncNow, final boolean uploadState, final boolean uploadThumb, final Action a)
	{
		this.app = app;
		this.syncNow = syncNow;
		this.uploadState = uploadState;
		this.uploadThumb = uploadThumb;
		this.callback = a;
	}
	
	@Override public void run()
	{
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.instance);
		
		if (sp != null)
		{
			final SharedPreferences.Editor prefsEditor = sp.edit();
			
			prefsEditor.putBoolean("muteSound", app.muteSound);
			prefsEditor.putBoolean("muteMusic", app.muteMusic);
			prefsEditor.putBoolean("disableMicro", app.disableMicro);
			prefsEditor.putBoolean("disableNotifications", app.disableNotifications);
			prefsEditor.putInt("gameColors", app.gameColors);
			prefsEditor.putInt("lPS", app.listPageSize);
			prefsEditor.putInt("lGS", app.gridSize);
			prefsEditor.putBoolean("hSFLD", app.hideSoftFloor);
			prefsEditor.putBoolean("dA", app.adsDisabled);
			prefsEditor.putString("pL", app.languageCode);
			prefsEditor.putString("pLC", app.countryCode);
			prefsEditor.putBoolean("bluetoothPrefered", app.bluetoothPreferred);
			
			prefsEditor.commit();
			
			final String stateString = app.gameState.serialize(false);
			
			// An empty serialization skips both saving and uploading, leaving any previously
			// stored state in place.
			if (!stateString.equals(""))
			{
				prefsEditor.putString("state", stateString);
				prefsEditor.putInt("version", 4);
				prefsEditor.putInt("revision", 218);
				// The check value comes from getSessionToken applied to "4", the state string and
				// the session id, concatenated.
				prefsEditor.putString("check", app.getSessionToken("4" + stateString + app.session.sessionId));
				prefsEditor.putString("session", app.session.sessionId);
				prefsEditor.putString("nickname", app.nickname);
				
				prefsEditor.putBoolean("uploadMyState", app.gameState.uploadState);
				prefsEditor.putBoolean("uploadMyThumb", app.gameState.uploadThumb);
				
				prefsEditor.commit();
				
				// The upload flags come from the constructor, not from the gameState flags saved
				// just above, and a StateUploadCallback built on this thread is passed along.
				if (syncNow && !app.session.sessionId.equals(""))
					app.session.upload(stateString, Avatar.fromState(app.gameState).toString(), uploadState, uploadThumb, new StateUploadCallback(this));
			}
		}
	}
}
