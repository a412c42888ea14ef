/*
 * Defines a goal for the game at slot 20 of state.games. It compares that game's hitScore with a
 * stored target to give a progress fraction and a reached flag. Its description uses the
 * reach_N_meters_game template. No extra text or reward is attached.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class SkyHopGoal extends Achievement {

	/**
	 * Target value, set once and then only read.
	 */
	private EncodedCounter target;
	
	public SkyHopGoal(int packedType, int neededScore, int priority) {
		super(packedType, 680, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// Gives an unclamped float ratio, so 150 of 600 gives 0.25. The cast throws if slot 20
		// holds any other type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(20)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// This is true once hitScore equals or passes the target.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(20)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The target replaces '#' and the game label replaces '@'.
		return App.getStringById(R.string.reach_N_meters_game).replace("#", target.getValue()+"").replace("@", "Sky Hop");
	}

}
