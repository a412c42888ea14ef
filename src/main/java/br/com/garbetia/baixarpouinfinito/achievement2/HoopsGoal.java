/*
 * Defines a score goal for the game held at slot 26 of state.games. getProgress and isReached both
 * read that game's hitScore against the stored target, and getDescription fills a localized
 * template with the target and the game's label. The goal gives no extra text and no reward.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class HoopsGoal extends Achievement {

	/**
	 * Holds the needed score, set once in the constructor and read back through getValue by every
	 * check and by the description.
	 */
	private EncodedCounter target;
	
	public HoopsGoal(int packedType, int neededScore, int priority) {
		super(packedType, 740, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The result is a float ratio and is not clamped, so a score of 450 against 300 gives 1.5.
		// The cast throws if slot 26 holds any other type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(26)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// The comparison is >=, so a score equal to the target already counts as reached.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(26)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// Each String.replace call swaps every '#' for the target number and every '@' for the
		// game label.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Hoops");
	}

}
