/*
 * Smaller health potion. Below 90 health it adds 25 health and 15 experience. Otherwise it returns
 * false and the drink is not counted.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class SmallHealthPotion extends Potion {

	public SmallHealthPotion() {
		super(2, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.health < 90) {
			screen.addHealth(25, ava, view);
			screen.addExperience(15, view);
			return super.consume(screen, ava, view);
		} else return false;
	}
	
	@Override
	public String getName() {
		return App.getStringById(R.string.potion_small_health);
	}

	@Override
	public String getDescription() {
		// Reuses the shared health description, filling # with 25 to match the amount added.
		return App.getStringById(R.string.potion_health_desc).replace("#", "25");
	}
}
