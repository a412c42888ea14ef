/*
 * Compares the hitScore of the game at index 14 of gs.games with a threshold from additional_info,
 * presented as a number of rounds to win. Progress and the reached check read the same score, and
 * no reward is granted.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class ConnectAchievement extends Achievement{
	private EncodedCounter e_target;
	
	public ConnectAchievement(int type, int additional_info, int target){
		super(type, 620, target);
		this.e_target=new EncodedCounter(additional_info);
	}
	
	/**
	 * Score divided by threshold, unclamped. A threshold of 0 yields Infinity, or NaN at score 0.
	 */
	@Override
	public float getProgress(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(14);
		return ((float)gs2.hitScore.getValue())/((float)e_target.getValue());
	}
	@Override
	public String getExtraText(){
		return null;
	}
	@Override
	public void applyReward(GameState gs, AppView view){
		
	}
	/**
	 * Equality passes, so winning exactly the threshold number of rounds reaches it.
	 */
	@Override
	public boolean isReached(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(14);
		if (gs2.hitScore.getValue()>=e_target.getValue()) return true;
		else return false;
	}
	@Override
	public String getDescription(){
		return App.getStringById(R.string.win_N_rounds_game).replace("#", ""+e_target.getValue()).replace("@", "Connect");
	}
}
