/*
 * Defines a goal for the game at slot 24 of state.games. It measures progress and completion from
 * that game's hitScore against a stored target. Unlike the plain score goals, its description uses
 * the remove_N_obstacles_game template. No extra text or reward is given.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class PetWalkGoal extends Achievement {

	/**
	 * Needed count, fixed by the constructor and shared by the progress, completion and
	 * description methods.
	 */
	private EncodedCounter target;
	
	public PetWalkGoal(int packedType, int neededScore, int priority) {
		super(packedType, 720, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The fraction is hitScore over the target as a float, with no clamp, so 10 of 40 gives
		// 0.25 and 50 of 40 gives 1.25.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(24)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// The test is >=, so reaching the exact target is enough.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(24)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// This template differs from the score template, but the same '#' and '@' placeholders are
		// filled with the target and the label.
		return App.getStringById(R.string.remove_N_obstacles_game).replace("#", target.getValue()+"").replace("@", "Pet Walk");
	}

}
