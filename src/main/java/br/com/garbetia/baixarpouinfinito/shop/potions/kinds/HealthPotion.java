/*
 * Potion that adds 50 health and 25 experience when health is below 90. Otherwise it returns false
 * without counting a drink.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class HealthPotion extends Potion {

	public HealthPotion() {
		super(1, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.health < 90) {
			screen.addHealth(50, ava, view);
			screen.addExperience(25, view);
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_health);
	}

	@Override
	public String getDescription() {
		// Fills the # in the shared health description with 50, the amount passed to addHealth.
		return App.getStringById(R.string.potion_health_desc).replace("#", "50");
	}
}
