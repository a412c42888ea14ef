/*
 * Potion that raises hunger, health, fun and energy by 100 each and adds 50 experience. It is
 * refused with false only when all four stats are at 90 or more. A single stat below 90 is enough,
 * e.g. fun at 80 with the other three at 100.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class MaxPotion extends Potion {

	public MaxPotion() {
		super(8, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.hunger < 90 || screen.health < 90 ||
				screen.fun < 90 || screen.energy < 90) {
			screen.addHunger(100, ava, view);
			screen.addHealth(100, ava, view);
			screen.addFun(100, ava, view);
			screen.addEnergy(100, ava, view);
			screen.addExperience(50, view);
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_max);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_max_desc);
	}

}
