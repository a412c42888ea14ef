/*
 * Runs after a state upload. It stamps lastStateUploadTime, clears both change flags on the game
 * state, removes the pending upload markers and stores the time in default preferences. Finally,
 * it runs the owner's follow-up callback if there is one.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

class StateUploadCallback
implements Action {

	final PreferencesSaver owner;

	StateUploadCallback(PreferencesSaver owner) {
		this.owner = owner;
	}

	public void run() {
		owner.app.lastStateUploadTime = System.currentTimeMillis();
		owner.app.gameState.changed = owner.app.gameState.stateChanged = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove("uploadMyState").remove("uploadMyThumb").putLong("lastStateUploadTime", owner.app.lastStateUploadTime);
			// commit writes synchronously, so the markers are gone before the follow-up runs.
			editor.commit();
		}
		if (owner.callback != null)
			owner.callback.run();
	}

}
