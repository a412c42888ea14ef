/*
 * Defines a goal for the game at slot 6 of state.games. Progress and completion compare that
 * game's hitScore with a stored target. When the inherited type is 565, the goal also advertises
 * an unlock through getExtraText and performs it in applyReward by unlocking two outfit items. For
 * any other type, the text is null and applyReward does nothing.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class PouSoundsGoal extends Achievement {

	/**
	 * The target is fixed at construction and shared by getProgress, isReached and getDescription.
	 */
	private EncodedCounter target;
	
	public PouSoundsGoal(int packedType, int neededScore, int priority) {
		super(packedType, 560, priority);
		target = new EncodedCounter(neededScore);
	}
	
	@Override
	public float getProgress(GameState state) { 
		// Produces an unclamped float ratio, so 6 of 8 gives 0.75. The cast fails if slot 6 holds
		// another type.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(6)).hitScore.getValue() / (float) target.getValue(); 
	}
	
	// Reward info
	
	@Override
	public String getExtraText() {
		// The text is built from three looked-up strings only for type 565, matching the single
		// case in which applyReward unlocks anything.
		return (type == 565)? App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.outfits) + " > " + App.getStringById(R.string.bee) + " !" : null;
	}
	
	@Override
	public void applyReward(GameState state, AppView view) { 
		if (type == 565) {
			// These two empty arrays are created here and then passed to both getItemFor calls
			// below, so both lookups receive the same pair of arrays.
			SparseArray<ArrayList<Tile>> tst = new SparseArray<ArrayList<Tile>>();
			SparseArray<ArrayList<Node>> tsn = new SparseArray<ArrayList<Node>>();
			
			// Items 511 and 512 are looked up and unlocked in that order. A null result from
			// getItemFor would throw before unlock is called.
			state.outfits.getItemFor(511, tst, tsn).unlock(App.getInstance(), state, view);
			state.outfits.getItemFor(512, tst, tsn).unlock(App.getInstance(), state, view);
		}
	}
	
	// Goal check and description
	
	@Override
	public boolean isReached(GameState state) {		
		// The test uses >=, so exactly reaching the target completes the goal.
		return ((br.com.garbetia.baixarpouinfinito.game2.GameState) state.games.get(6)).hitScore.getValue() >= target.getValue();
	}
	
	@Override
	public String getDescription() {
		// This uses the win_N_rounds_game template, with '#' and '@' filled in the same way as the
		// other goals.
		return App.getStringById(R.string.win_N_rounds_game).replace("#", target.getValue()+"").replace("@", "Pou Sounds");
	}

}
