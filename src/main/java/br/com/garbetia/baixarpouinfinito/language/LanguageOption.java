/*
 * Settings row with the language icon that, when touched, plays a click and opens LanguageScreen
 * with this item's screen and parent. SettingsScreen adds this row only outside the game view.
 */
package br.com.garbetia.baixarpouinfinito.language;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.graphics.widget.TextItem;

/**
 * Language item option.
 * 
 */
public class LanguageOption extends TextItem {
	public LanguageOption(ScrollList screen) {
		super(screen, 440, 100, App.getStringById(R.string.language), Utils
				.loadImage("icons/dialog/lang.png"), true);
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new LanguageScreen(app, screen, view, parent));
	}
}
