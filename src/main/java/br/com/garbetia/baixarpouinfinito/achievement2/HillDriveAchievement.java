/*
 * Distance goal for the game at index 21 of gs.games, compared against the threshold from
 * additional_info. Types 691 and 692 unlock terrain items held in that same game's special node,
 * and getExtraText announces them as snow and mud. Other types give no text and no reward.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class HillDriveAchievement extends Achievement{
	private EncodedCounter e_target;
	
	public HillDriveAchievement(int type, int additional_info, int target){
		super(type, 690, target);
		this.e_target=new EncodedCounter(additional_info);
	}
	
	/**
	 * Unclamped ratio, so past the threshold it exceeds 1. A threshold of 0 gives Infinity or NaN.
	 */
	@Override
	public float getProgress(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(21);
		return ((float)gs2.hitScore.getValue())/((float)e_target.getValue());
	}
	@Override
	public String getExtraText(){
		if (this.type==691){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.terrain)+" > "+App.getStringById(R.string.terrain_snow)+" !";
		}
		else if (this.type==692){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.terrain)+" > "+App.getStringById(R.string.terrain_mud)+" !";
		}
		else return null;
	}
	/**
	 * Type 691 unlocks the special-node item with resource 2, and type 692 the one with resource
	 * 3. Both re-fetch and cast game 21 just as isReached does.
	 */
	@Override
	public void applyReward(GameState gs, AppView view){
		if (this.type==691){
			((br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(21)).getSpecialNode().getItemByResource(2).unlock(App.getInstance(), gs, view);
		}
		else if (this.type==692){
			((br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(21)).getSpecialNode().getItemByResource(3).unlock(App.getInstance(), gs, view);
		}
	}
	/**
	 * A score equal to the threshold counts, and getProgress then reads exactly 1.0.
	 */
	@Override
	public boolean isReached(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(21);
		if (gs2.hitScore.getValue()>=e_target.getValue()) return true;
		else return false;
	}
	@Override
	public String getDescription(){
		return App.getStringById(R.string.reach_N_meters_game).replace("#", ""+e_target.getValue()).replace("@", "Hill Drive");
	}
}
