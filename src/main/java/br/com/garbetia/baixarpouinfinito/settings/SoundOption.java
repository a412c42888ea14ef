/*
 * Settings row that turns muting on or off. A touch flips app.muteSound, sets app.musicPlayer's
 * volume to 0 or 1, and reloads the icon (off.png or on.png).
 */
package br.com.garbetia.baixarpouinfinito.settings;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

/**
 * Mute/Unmute sound option.
 * 
 */
public class SoundOption extends TextItem {
	public SoundOption(ScrollList screen) {
		super(screen, 440, 100, App.getStringById(R.string.sound), null, true);
		updateIcon();
	}

	private void updateIcon() {
		setImage(Utils.loadImage("icons/dialog/o"
				+ (app.muteSound ? "ff" : "n") + ".png"));
	}

	@Override
	public void onTouch(float x, float y) {
		if (app.muteSound) {
			// The volume is restored before the click plays, so unmuting gives an audible
			// confirmation. Muting plays nothing.
			app.musicPlayer.setVolume(1);
			app.muteSound = false;
			app.musicPlayer.play(SoundIds.CLICK);
		} else {
			app.musicPlayer.setVolume(0);
			app.muteSound = true;
		}
		updateIcon();
	}
}
