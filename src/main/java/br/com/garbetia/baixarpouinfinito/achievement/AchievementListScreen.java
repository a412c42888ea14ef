/*
 * Scroll list screen titled with the localized category name that builds one AchievementItem for
 * each achievement the game state returns for its category, in the order returned.
 */
package br.com.garbetia.baixarpouinfinito.achievement;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class AchievementListScreen extends ScrollList {
	private int category;

	public AchievementListScreen(App app, GameState screen, AppView view, Dialog2 parent, int typeId) {
		super(app, screen, view, parent, true, app.getLocalizedName(Achievement.categoryName(typeId)));
		this.category = typeId;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<>();
		// Items are built from screen.achievements on each call, so progress and unlocked state
		// match the current game state.
		Iterable<Achievement> achievements = this.screen.achievements.getByCategory(category);
		for (Achievement achievement : achievements) {
			items.add(new AchievementItem(this, achievement));
		}
		return items;
	}
}
