/*
 * Potion that refills energy. Below 90 energy it adds 100 energy and 40 experience, e.g. energy 89
 * is accepted. Energy 90 or more returns false, and no drink is counted.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class EnergizerPotion extends Potion {
	
	public EnergizerPotion() {
		super(4, 1, 1);
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		if (screen.energy < 90) {
			screen.addEnergy(100, ava, view);
			screen.addExperience(40, view);
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_energizer);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_energizer_desc);
	}
}
