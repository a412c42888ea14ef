/*
 * Defines a goal for the game at slot 2 of state.games. Its progress ratio and reached check both
 * read that game's hitScore against a target fixed at construction. Its description fills the
 * reach_N_meters_game template. It has no extra text and no reward.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class SkyJumpGoal extends Achievement {

	/**
	 * The target is assigned in the constructor and read, never changed, by the three checks
	 * below.
	 */
	private EncodedCounter target;
	
	public SkyJumpGoal(int packedType, int neededScore, int priority) {
		super(packedType, 520, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The slot must hold a br.com.garbetia.baixarpouinfinito.game2.GameState or the cast throws. For example, 80 of 200 gives 0.4.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(2)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// This matches getProgress reaching 1.0: for a positive target, hitScore must be at least
		// the target.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(2)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The lookup returns the template, then '#' becomes the target number and '@' becomes the
		// game label.
		return App.getStringById(R.string.reach_N_meters_game).replace("#", target.getValue()+"").replace("@", "Sky Jump");
	}

}
