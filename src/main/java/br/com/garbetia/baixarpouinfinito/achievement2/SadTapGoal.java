/*
 * Defines a goal for the game at slot 5 of state.games. Progress and completion compare that
 * game's hitScore with a stored target. When the inherited type is 555, getExtraText announces a
 * body-color unlock and applyReward unlocks entry 15 of state.bodyColors. For any other type, both
 * methods give nothing.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class SadTapGoal extends Achievement {

	/**
	 * Target count, fixed by the constructor and read by progress, completion and the description.
	 */
	private EncodedCounter target;
	
	public SadTapGoal(int packedType, int neededScore, int priority) {
		super(packedType, 550, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The float ratio is not clamped, so 25 of 100 gives 0.25. The cast throws if slot 5 holds
		// another type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(5)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	// Reward info
	
	@Override
	public String getExtraText() {
		// The unlock message appears only for type 555, which is the same condition applyReward
		// tests, so the text and the actual reward stay in step.
		return (type == 555)? App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.body_colors) + " > " + App.getStringById(R.string.black) + " !" : null;
	}
	
	@Override
	public void applyReward(GameState state, AppView view) { 
		if (type == 555) {
			// Only entry 15 is unlocked, and only for type 555. Every other type of this goal
			// grants nothing.
			state.bodyColors.get(15).unlock(state, view);
		}
	}
	
	// Goal check and description
	
	@Override
	public boolean isReached(GameState state) {		
		// The >= comparison means equalling the target is enough to complete the goal.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(5)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// This uses the tap_N_sad_pous_game template, with '#' set to the target and '@' set to
		// the label.
		return App.getStringById(R.string.tap_N_sad_pous_game).replace("#", target.getValue()+"").replace("@", "Sad Tap");
	}

}
