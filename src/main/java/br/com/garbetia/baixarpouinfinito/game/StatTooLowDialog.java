package br.com.garbetia.baixarpouinfinito.game;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;

/**
 * Shown instead of a new round when the pet's energy is too low to play. It is the tired screen:
 * one button goes to the bedroom, the other uses or buys an energy potion.
 */
public class StatTooLowDialog extends TiredScreen {

	public StatTooLowDialog(App app, GameState state, AppView appView) {
		super(app, state, appView);
	}
}
