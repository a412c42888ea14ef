/*
 * Defines a score goal for the game at slot 13 of state.games. The same hitScore feeds both the
 * progress fraction and the reached test against a target fixed at construction, and the
 * description fills the shared score template. The goal has no reward and no extra text.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class MemoryGoal extends Achievement {

	/**
	 * Target score, assigned once and then only read through getValue.
	 */
	private EncodedCounter target;
	
	public MemoryGoal(int packedType, int neededScore, int priority) {
		super(packedType, 610, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The ratio is not capped at 1, so a score above the target reports progress beyond 1.0.
		// The cast fails if slot 13 holds another type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(13)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// isReached agrees with getProgress: it is true exactly when the ratio is at least 1 for a
		// positive target.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(13)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The target number replaces '#' and the game label replaces '@' in the looked-up
		// template.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Memory");
	}

}
