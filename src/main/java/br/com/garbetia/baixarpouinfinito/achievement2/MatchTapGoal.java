/*
 * Defines a score goal for the game at slot 11 of state.games. Its progress ratio and reached
 * check both read that game's hitScore against a stored target, and its description uses the
 * shared score template labelled with the game name. getExtraText returns null and applyReward
 * does nothing.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class MatchTapGoal extends Achievement {

	/**
	 * Needed score, fixed in the constructor and used as both the divisor in getProgress and the
	 * threshold in isReached.
	 */
	private EncodedCounter target;
	
	public MatchTapGoal(int packedType, int neededScore, int priority) {
		super(packedType, 590, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// A zero target makes this float division return Infinity, or NaN when the score is also
		// 0. A score of 30 against 120 gives 0.25.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(11)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// The goal is met as soon as hitScore equals or passes the target, for example 120 of 120.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(11)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The template is given the target number and the label in place of '#' and '@'.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Match Tap");
	}

}
