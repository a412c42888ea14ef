/*
 * List entry for one language. A touch plays a click and passes its language and country codes to
 * app.setProfileLanguage.
 */
package br.com.garbetia.baixarpouinfinito.language;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

/**
 * Language item.
 * 
 */
public class LanguageItem extends LabelItem {
	private String languageCode;
	/**
	 * This is empty for every language except Portuguese, where it separates the Brazil and
	 * Portugal variants.
	 */
	private String countryCode;

	public LanguageItem(ScrollList screen, String text, String languageCode, String countryCode) {
		super(screen, 440, 100, text, true);
		this.languageCode = languageCode;
		this.countryCode = countryCode;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		app.setProfileLanguage(languageCode, countryCode);
	}
}
