/*
 * Potion that removes fatness. Above 10 it sets fatness to 0 and adds 25 experience, so fatness 11
 * is accepted. Fatness 10 or less returns false, and the drink stays uncounted.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class FatBurnerPotion extends Potion {

	public FatBurnerPotion() {
		super(3, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.fatness > 10) {
			screen.fatness = 0;
			screen.addExperience(25, view);
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_fat_burner);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_fat_burner_desc);
	}
}
