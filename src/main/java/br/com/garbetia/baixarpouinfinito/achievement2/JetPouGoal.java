/*
 * Defines a score goal for the game at slot 25 of state.games. Progress and completion both
 * compare that game's hitScore with a target fixed at construction, and the description fills a
 * shared score template with the target and the game label. No reward text or reward is attached.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class JetPouGoal extends Achievement {

	/**
	 * The target is never changed after the constructor, so progress and completion always measure
	 * against the same number.
	 */
	private EncodedCounter target;
	
	public JetPouGoal(int packedType, int neededScore, int priority) {
		super(packedType, 730, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// The entry under 25 must be a br.com.garbetia.baixarpouinfinito.game2.GameState or the cast throws. A score of 150 against
		// 300 gives 0.5.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(25)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	@Override
	public String getExtraText() { return null; }
	
	@Override
	public void applyReward(GameState state, AppView view) {}

	@Override
	public boolean isReached(GameState state) {		
		// This check uses >= on the same two values that getProgress divides, so isReached becomes
		// true once progress is at least 1.0.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(25)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// The '#' and '@' placeholders are filled after the string is looked up, so the template
		// text itself never changes.
		return App.getStringById(R.string.score_N_points_game).replace("#", target.getValue()+"").replace("@", "Jet Pou");
	}

}
