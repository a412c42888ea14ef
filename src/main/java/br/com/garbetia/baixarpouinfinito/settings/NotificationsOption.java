/*
 * Settings row that flips app.disableNotifications on each touch. Its icon shows off.png while
 * notifications are disabled and on.png otherwise.
 */
package br.com.garbetia.baixarpouinfinito.settings;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

/**
 * Enable/Disable notifications option.
 * 
 */
public class NotificationsOption extends TextItem {

	public NotificationsOption(ScrollList screen) {
		super(screen, 440, 100, App.getStringById(R.string.notifications),
				null, true);
		updateIcon();
	}

	private void updateIcon() {
		setImage(Utils.loadImage("icons/dialog/o"
				+ (app.disableNotifications ? "ff" : "n") + ".png"));
	}

	@Override
	public void onTouch(float x, float y) {
		// The click plays before the flag changes, so every touch is audible whichever way the
		// setting goes.
		app.musicPlayer.play(SoundIds.CLICK);
		app.disableNotifications = !app.disableNotifications;
		updateIcon();
	}
}
