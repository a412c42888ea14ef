/*
 * Settings dialog listing the sound, music, notification, optional language and palette rows in a
 * fixed order. The language row appears only when the view is not a GameView. The palette row's
 * position therefore depends on inMenu, and updateVisible swaps in a new palette row at that
 * position after a palette is chosen.
 */
package br.com.garbetia.baixarpouinfinito.settings;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.colors.GameColorsOption;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.GameView;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.language.LanguageOption;

import java.util.ArrayList;

/**
 * Modal with various settings. 
 */
public class SettingsScreen extends ScrollList {
	private boolean inMenu;

	public SettingsScreen(App app, GameState screen, AppView view, Dialog2 parent) {
		super(app, screen, view, parent, true, App.getStringById(R.string.settings));
		// True outside a GameView; it decides whether the language row exists and therefore where
		// the palette row sits.
		inMenu = !(view instanceof GameView);
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> res = new ArrayList<Item>();

		res.add(new SoundOption(this));
		res.add(new MusicOption(this));
		res.add(new NotificationsOption(this));
		if (inMenu)
			res.add(new LanguageOption(this));
		res.add(new GameColorsOption(this));

		return res;
	}
	
	/**
	 * Recreates the game colors option so it shows the current palette.
	 */
	public void updateVisible() {
		// The palette row is at index 4 when the language row is present (sound, music,
		// notifications, language) and 3 otherwise. These indices must change if createItems adds,
		// removes or reorders rows.
		removeAt(inMenu?4:3);
		addAt(new GameColorsOption(this), inMenu?4:3);
	}
}
