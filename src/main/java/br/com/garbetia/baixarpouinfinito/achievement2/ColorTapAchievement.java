/*
 * Points goal for the game at index 12 of gs.games, with a reward table keyed by type. Types 601
 * to 605 each announce a Mafia hat colour in getExtraText and unlock hat store items in
 * applyReward, while other types give null text and no reward. Both methods branch on the same
 * type values, so adding a tier means editing both.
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

public class ColorTapAchievement extends Achievement{
	private EncodedCounter e_target;
	
	public ColorTapAchievement(int type, int additional_info, int target){
		super(type, 600, target);
		this.e_target=new EncodedCounter(additional_info);
	}
	
	/**
	 * An unclamped score-over-threshold ratio. A threshold of 0 gives Infinity, or NaN when the
	 * score is also 0.
	 */
	@Override
	public float getProgress(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(12);
		return ((float)gs2.hitScore.getValue())/((float)e_target.getValue());
	}
	/**
	 * Types 601 to 605 map to green, blue, orange, rose and purple in that order, and any other
	 * type returns null.
	 */
	@Override
	public String getExtraText(){
		if (this.type==601){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.hats)+" > Mafia ("+App.getStringById(R.string.green)+")!";
		}
		else if (this.type==602){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.hats)+" > Mafia ("+App.getStringById(R.string.blue)+")!";
		}
		else if (this.type==603){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.hats)+" > Mafia ("+App.getStringById(R.string.orange)+")!";
		}
		else if (this.type==604){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.hats)+" > Mafia ("+App.getStringById(R.string.rose)+")!";
		}
		else if (this.type==605){
			return App.getStringById(R.string.unlocked)+": "+App.getStringById(R.string.hats)+" > Mafia ("+App.getStringById(R.string.purple)+")!";
		}
		else return null;
	}
	@Override
	public void applyReward(GameState gs, AppView view){
		// Types 601 to 604 each unlock one hat by resource id: 113, 112, 114 and 115 in type
		// order, so 601 pairs with 113 and 602 with 112.
		if (this.type==601){
			gs.hatStore.getItemByResource(113).unlock(App.getInstance(), gs, view);
		}
		else if (this.type==602){
			gs.hatStore.getItemByResource(112).unlock(App.getInstance(), gs, view);
		}
		else if (this.type==603){
			gs.hatStore.getItemByResource(114).unlock(App.getInstance(), gs, view);
		}
		else if (this.type==604){
			gs.hatStore.getItemByResource(115).unlock(App.getInstance(), gs, view);
		}
		else if (this.type==605){
			// Type 605 instead resolves two items, 105 and 106, through getItemFor. It passes
			// freshly made empty sparse arrays and unlocks both items.
			SparseArray<ArrayList<Tile>> sat=new SparseArray<ArrayList<Tile>>();
			SparseArray<ArrayList<Node>> san=new SparseArray<ArrayList<Node>>();
			gs.hatStore.getItemFor(105, sat, san).unlock(App.getInstance(), gs, view);
			gs.hatStore.getItemFor(106, sat, san).unlock(App.getInstance(), gs, view);
		}
	}
	/**
	 * A score equal to the threshold counts as reached.
	 */
	@Override
	public boolean isReached(GameState gs){
		br.com.garbetia.baixarpouinfinito.game2.GameState gs2=(br.com.garbetia.baixarpouinfinito.game2.GameState)gs.games.getGame(12);
		if (gs2.hitScore.getValue()>=e_target.getValue()) return true;
		else return false;
	}
	@Override
	public String getDescription(){
		return App.getStringById(R.string.score_N_points_game).replace("#", ""+e_target.getValue()).replace("@", "Color Tap");
	}
}
