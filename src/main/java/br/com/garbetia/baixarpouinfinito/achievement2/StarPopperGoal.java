/*
 * Defines a score goal for the game at slot 29 of state.games. Progress and completion both come
 * from that game's hitScore measured against a target fixed at construction. The description fills
 * the shared score template. No reward text or reward is given.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class StarPopperGoal extends Achievement {

	/**
	 * Needed score, set once and then read through getValue wherever it is used.
	 */
	private EncodedCounter target;
	
	public StarPopperGoal(int packedType, int neededScore, int priority) {
		super(packedType, 760, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The ratio is not clamped, so 900 of 600 gives 1.5. A zero target yields Infinity or NaN.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(29)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// Completion uses >=, so a score exactly equal to the target counts as reached.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(29)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// '#' receives the target number and '@' receives the game label in the looked-up
		// template.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Star Popper");
	}

}
