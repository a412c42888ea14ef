/*
 * Defines a goal for the game at slot 23 of state.games. Its progress and completion both read
 * that game's hitScore against a target set at construction. Its description uses the
 * find_N_words_game template. The reward hooks return null text and do nothing.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class PouWordsGoal extends Achievement {

	/**
	 * Needed count, assigned once and then read through getValue by every method.
	 */
	private EncodedCounter target;
	
	public PouWordsGoal(int packedType, int neededScore, int priority) {
		super(packedType, 710, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The result is not clamped, so 12 of 10 gives 1.2. A zero target yields Infinity or NaN
		// from the float division.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(23)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	// Reward info
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	// Goal check and description
	
	@Override
	public boolean isReached(GameState state) {		
		// The goal is met when hitScore is at least the target.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(23)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The '#' placeholder receives the target number and '@' receives the game label.
		return App.getStringById(R.string.find_N_words_game).replace("#", target.getValue()+"").replace("@", "Pou Words");
	}

}
