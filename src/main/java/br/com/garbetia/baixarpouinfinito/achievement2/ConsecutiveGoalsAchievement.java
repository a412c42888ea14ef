/*
 * Tracks the hitScore of the game at index 15 of gs.games against the threshold from
 * additional_info, as a goal of consecutive goals scored. getProgress and isReached share that
 * score. There is no reward and no extra text.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class ConsecutiveGoalsAchievement extends Achievement{
	private EncodedCounter e_target;
	
	public ConsecutiveGoalsAchievement(int type, int additional_info, int target){
		super(type, 630, target);
		this.e_target=new EncodedCounter(additional_info);
	}
	
	/**
	 * The ratio is unclamped: 12 against a threshold of 10 reads 1.2. A threshold of 0 gives
	 * Infinity or NaN.
	 */
	@Override
	public float getProgress(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(15);
		return ((float)gs2.hitScore.getValue())/((float)e_target.getValue());
	}
	@Override
	public String getExtraText(){
		return null;
	}
	@Override
	public void applyReward(GameState gs, AppView view){
		
	}
	@Override
	public boolean isReached(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(15);
		if (gs2.hitScore.getValue()>=e_target.getValue()) return true;
		else return false;
	}
	/**
	 * Only "#" is replaced here, and the text names no game.
	 */
	@Override
	public String getDescription(){
		return App.getStringById(R.string.score_N_consecutive_goals).replace("#", ""+e_target.getValue());
	}
}
