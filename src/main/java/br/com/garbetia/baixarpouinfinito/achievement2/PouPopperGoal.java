/*
 * Defines a score goal for the game at slot 7 of state.games. The progress fraction and the
 * reached check both use that game's hitScore and a target fixed at construction. The description
 * fills the shared score template. No extra text or reward is attached.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class PouPopperGoal extends Achievement {

	/**
	 * Needed score, assigned in the constructor and only read afterward.
	 */
	private EncodedCounter target;
	
	public PouPopperGoal(int packedType, int neededScore, int priority) {
		super(packedType, 570, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// This returns an unclamped float ratio, so 200 of 500 gives 0.4. The cast throws if slot
		// 7 holds any other type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(7)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// The check is >=, so equalling the target completes the goal.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(7)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The target number replaces '#' and the game label replaces '@'.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Pou Popper");
	}

}
