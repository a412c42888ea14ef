/*
 * Builds the language picker as a titled scroll list of LanguageItem entries. Each entry pairs a
 * display name written in its own language with a language code and a country code. Only
 * Portuguese gives a country code ("BR" or "PT"), because it is the only language listed twice;
 * every other entry passes an empty country code. Touching an entry hands both codes to
 * app.setProfileLanguage.
 */
package br.com.garbetia.baixarpouinfinito.language;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

/**
 * Modal with various language options available.
 */
public class LanguageScreen extends ScrollList {
	public LanguageScreen(App app, GameState screen, AppView view, Dialog2 parent) {
		super(app, screen, view, parent, true, App.getStringById(R.string.select_language));
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> res = new ArrayList<Item>();

		// The entries appear in the order they are added here. To add a language, add a
		// LanguageItem here with the code that app.setProfileLanguage should receive.
		res.add(new LanguageItem(this, "English", "en", ""));
		res.add(new LanguageItem(this, "Català", "ca", ""));
		res.add(new LanguageItem(this, "Čeština", "cs", ""));
		res.add(new LanguageItem(this, "Dansk", "da", ""));
		res.add(new LanguageItem(this, "Deutsch", "de", ""));
		res.add(new LanguageItem(this, "Español", "es", ""));
		res.add(new LanguageItem(this, "Français", "fr", ""));
		res.add(new LanguageItem(this, "Magyar", "hu", ""));
		res.add(new LanguageItem(this, "Italiano", "it", ""));
		res.add(new LanguageItem(this, "Nederlands", "nl", ""));
		res.add(new LanguageItem(this, "Polski", "pl", ""));
		res.add(new LanguageItem(this, "Português (Brasil)", "pt", "BR"));
		res.add(new LanguageItem(this, "Português (Portugal)", "pt", "PT"));
		res.add(new LanguageItem(this, "Român", "ro", ""));
		res.add(new LanguageItem(this, "Русский", "ru", ""));
		res.add(new LanguageItem(this, "Slovenský", "sk", ""));
		res.add(new LanguageItem(this, "中国的", "zh", ""));
		res.add(new LanguageItem(this, "日本の", "ja", ""));
		res.add(new LanguageItem(this, "한국의", "ko", ""));
		res.add(new LanguageItem(this, "العربية", "ar", ""));
		res.add(new LanguageItem(this, "فارسی", "fa", ""));

		return res;
	}
}
