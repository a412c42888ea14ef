/*
 * Settings row that turns muting on or off. A touch flips app.muteMusic, sets app.soundPlayer's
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
 * Mute/Unmute music option.
 * 
 */
public class MusicOption extends TextItem {
	public MusicOption(ScrollList screen) {
		super(screen, 440, 100, App.getStringById(R.string.music), null, true);
		updateIcon();
	}

	private void updateIcon() {
		setImage(Utils.loadImage("icons/dialog/o"
				+ (app.muteMusic ? "ff" : "n") + ".png"));
	}

	@Override
	public void onTouch(float x, float y) {
		if (app.muteMusic) {
			// The volume is restored before MUSIC_ON plays so that the cue can be heard. Muting
			// plays no cue.
			app.soundPlayer.setVolume(1);
			app.muteMusic = false;
			app.musicPlayer.play(SoundIds.MUSIC_ON);
		} else {
			app.soundPlayer.setVolume(0);
			app.muteMusic = true;
		}
		updateIcon();
	}
}
