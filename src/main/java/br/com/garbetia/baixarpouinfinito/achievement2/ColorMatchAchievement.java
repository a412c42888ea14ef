/*
 * Compares the score kept by the game at index 4 of gs.games with the threshold from
 * additional_info, as a points goal. Only the instance whose type is 535 carries a reward. Its
 * extra text names the white body colour, and applyReward passes the work to achievement 8.
 */
package br.com.garbetia.baixarpouinfinito.achievement2;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public class ColorMatchAchievement extends Achievement{
	private EncodedCounter e_target;
	
	public ColorMatchAchievement(int type, int additional_info, int target){
		super(type, 530, target);
		this.e_target=new EncodedCounter(additional_info);
	}
	
	/**
	 * An unclamped score-over-threshold ratio. A threshold of 0 gives Infinity, or NaN when the
	 * score is also 0.
	 */
	@Override
	public float getProgress(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(4);
		return ((float)gs2.hitScore.getValue())/((float)e_target.getValue());
	}
	@Override
	public String getExtraText(){
		if (this.type==535){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.body_colors)+" > "+App.getStringById(R.string.white)+" !";
		}
		else return null;
	}
	/**
	 * Calls achievement 8's applyReward with the same state and view, so the unlock is whatever
	 * that achievement grants. Every other type does nothing.
	 */
	@Override
	public void applyReward(GameState gs, AppView view){
		if (this.type==535){
			gs.achievements.getAchievement(8).applyReward(gs, view);
		}
	}
	@Override
	public boolean isReached(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(4);
		if (gs2.hitScore.getValue()>=e_target.getValue()) return true;
		else return false;
	}
	@Override
	public String getDescription(){
		return App.getStringById(R.string.score_N_points_game).replace("#", ""+e_target.getValue()).replace("@", "Color Match");
	}
}
