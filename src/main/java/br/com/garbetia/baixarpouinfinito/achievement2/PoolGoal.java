/*
 * Defines a goal for the game at slot 18 of state.games. Progress and completion come from
 * comparing that game's hitScore with the stored target. The description uses the
 * win_N_consecutive_times_game template. The goal carries no extra text and no reward.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class PoolGoal extends Achievement {

	/**
	 * The target is set once and then read by progress, completion and the description, so all
	 * three always use the same number.
	 */
	private EncodedCounter target;
	
	public PoolGoal(int packedType, int neededScore, int priority) {
		super(packedType, 660, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// A cast failure occurs if slot 18 is not a br.com.garbetia.baixarpouinfinito.game2.GameState. For example, 3 of 5 gives 0.6.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(18)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// The same slot and the same value feed getProgress, so this is true exactly when that
		// ratio reaches 1.0 for a positive target.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(18)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The template text is looked up first; then '#' receives the target number and '@'
		// receives the label.
		return App.getStringById(R.string.win_N_consecutive_times_game).replace("#", target.getValue()+"").replace("@", "Pool");
	}

}
