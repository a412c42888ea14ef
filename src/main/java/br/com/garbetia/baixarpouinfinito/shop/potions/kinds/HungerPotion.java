/*
 * Potion that sets hunger to 0 and adds 50 experience, but only when hunger is above 90. Hunger 91
 * is accepted, while 90 or less returns false and counts no drink.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class HungerPotion extends Potion {

	public HungerPotion() {
		super(5, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.hunger > 90) {
			screen.hunger = 0;
			screen.addExperience(50, view);
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_hunger);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_hunger_desc);
	}
	
}
