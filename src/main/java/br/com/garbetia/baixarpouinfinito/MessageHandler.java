/*
 * Carries out UI work on the handler's thread from messages whose data bundle holds an action code
 * under key "a" plus that action's arguments. Codes 1 to 13 map to App calls for section and game
 * state, dialogs, a long toast, the help view, a billing check and the banner ad; any other code
 * does nothing. After the action, an optional Action stored under "callback" is run. The App is
 * held weakly, so a queued message does not keep it alive, and messages that arrive after it is
 * collected are dropped.
 */
package br.com.garbetia.baixarpouinfinito;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.lang.ref.WeakReference;

class MessageHandler
extends Handler {

	private final WeakReference<App> appRef;

	MessageHandler(App app) {
		appRef = new WeakReference<>(app);
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			var app = appRef.get();
			if (app != null) {
				Bundle data = msg.getData();
				// The code is read from the bundle, not from msg.what, so senders must put it
				// under "a".
				switch (msg.getData().getInt("a")) {
					case 1:
						app.sendSectionState(data.getInt("section"), (GameState)data.getSerializable("state"));
						break;
					case 2:
						app.showRoomView(data.getInt("section"), (GameState)data.getSerializable("state"));
						break;
					case 3:
						app.sendSubsectionState(data.getInt("section"), data.getInt("subsection"), (GameState)data.getSerializable("state"));
						break;
					case 4:
						app.showFriendOutsideView(data.getInt("section"), data.getInt("subsection"), (GameState)data.getSerializable("state"));
						break;
					case 5:
						app.sendGameState((br.com.garbetia.baixarpouinfinito.game2.GameState)data.getSerializable("game"), (GameState)data.getSerializable("state"));
						break;
					case 6:
						app.showDialog(data.getInt("id"));
						break;
					case 7:
						app.removeDialog(data.getInt("id"));
						break;
					case 8:
						Toast.makeText(app, data.getString("text"), Toast.LENGTH_LONG).show();
						break;
					case 9:
						app.showHelpView(data.getFloat("x"), data.getFloat("y"), data.getFloat("width"), data.getFloat("height"));
						break;
					case 10:
						app.removeHelpView();
						break;
					case 11:
						app.verifyBillingItem(data.getString("itemSKU"));
						break;
					case 12:
						app.showBannerAd();
						break;
					case 13:
						app.removeBannerAd();
						break;
				}
				// The callback also runs when the code matched no case.
				var callback = (Action)data.getSerializable("callback");
				if (callback != null)
					callback.run();
			}
		} catch (Exception ignored) { }
	}

}
