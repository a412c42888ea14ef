/*
 * Potion passed price -1 with sku text 0.99 that brings a younger avatar up to age 1. When a
 * purchase of it is restored, unlocking also sets adsDisabled on the app.
 */
package br.com.garbetia.baixarpouinfinito.shop.potions.kinds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.config.GameState;

public class AdultPotion extends Potion {
	
	public AdultPotion() {
		super(7, -1, 1);
		sku = "0.99";
		itemType = "me.pou.potion.adult";
	}
	
	@Override
	public String getSku() {
		return App.getStringById(R.string.potion_adult);
	}
	
	@Override
	public void unlock(App app, GameState screen, AppView view, boolean restore) {
		super.unlock(app, screen, view, restore);
		if (restore && !app.adsDisabled) {
			app.adsDisabled = true;
		}
	}
	
	@Override
	public boolean consume(GameState screen, Avatar ava, AppView view) {
		// It acts only below age 1, e.g. age 0.5 becomes 1 and grants 100 experience. At age 1 or
		// more it returns false, so no drink is counted.
		if (screen.age < 1f) {
			// adult pou
			screen.changeAge(1f, ava);
			ava.refreshAppearance();
			// outfit
			if (screen.outfit.item != null) {
				ava.setOutfit(screen.outfit.item);
			}
			// effects
			screen.addExperience(100, view);
			// The game state is flagged for saving and redrawing before the base drink accounting.
			screen.needsSave = true;
			screen.needsRedraw = true;
			
			return super.consume(screen, ava, view);
		} else return false;
	}

	@Override
	public String getName() {
		return App.getStringById(R.string.potion_adult);
	}

	@Override
	public String getDescription() {
		return App.getStringById(R.string.potion_adult_desc);
	}
}
