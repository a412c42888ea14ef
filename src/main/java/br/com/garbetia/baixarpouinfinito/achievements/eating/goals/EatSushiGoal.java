/*
 * Achievement comparing how often each food of FoodCategory(400) has been eaten with one per-item
 * target kept in an EncodedCounter. Progress and reached checks both build the item list afresh
 * and read every tile's DishRecord from the game state, so with a positive goal and a non-empty
 * list they agree at 1. Tier 141 is the only one with a side effect: getExtraText announces an
 * outfit and applyReward unlocks two outfits built with getItemFor.
 */
package br.com.garbetia.baixarpouinfinito.achievements.eating.goals;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.food.FoodCategory;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class EatSushiGoal extends Achievement {

	public EatSushiGoal(int iType, int iGoal, int iPriority) {
		super(iType, 140, iPriority);

		goal = new EncodedCounter(iGoal);
	}

	private EncodedCounter goal;

	// Share of the goal reached, each item counting at most the goal.
	@Override
	public float getProgress(GameState iStateA) {
		int itemGoal = goal.getValue();
		int progress = 0;
		ArrayList<Tile> items = (new FoodCategory(400)).getItems();
		for (Tile t : items)
			progress += Math.min(((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue(), itemGoal);
		// Example with goal 2 and counts 0, 1 and 4: 0 + 1 + 2 = 3 over 6 gives 0.5. No items or a
		// goal of 0 makes the float division NaN.
		return (float) (progress) / (items.size() * itemGoal);
	}

	@Override
	public String getExtraText() {
		// Only tier 141 returns a message, the one whose reward applyReward grants; every other
		// type returns null.
		switch (type) {
		case 141:
			return App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.outfits) + " > "
					+ App.getStringById(R.string.ninja) + " !";
		}
		return null;
	}

	@Override
	public String getDescription() {
		// The first tier asks for each kind once.
		boolean once = type == 141;
		String s = App.getStringById(once ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times);
		// "@" becomes the category name; "#" takes the goal only for the later tiers, which use
		// the N-times template.
		s = s.replace("@", App.getStringById(R.string.sushi));
		if (!once)
			s = s.replace("#", "" + goal.getValue());
		return s;
	}

	@Override
	public void applyReward(GameState iStateA, AppView iAppView) {
		// Types other than 141 fall through the switch and unlock nothing.
		switch (type) {
		case 141: {
			// Both getItemFor calls get the same tiles and nodes maps, so anything the first
			// stores is visible to the second.
			SparseArray<ArrayList<Tile>> tiles = new SparseArray<ArrayList<Tile>>();
			SparseArray<ArrayList<Node>> nodes = new SparseArray<ArrayList<Node>>();
			// Each unlock call gets the App instance, the state and the view, and the reward takes
			// effect only through these calls.
			iStateA.outfits.getItemFor(501, tiles, nodes).unlock(App.getInstance(), iStateA, iAppView);
			iStateA.outfits.getItemFor(502, tiles, nodes).unlock(App.getInstance(), iStateA, iAppView);
		}
			break;
		}
	}

	@Override
	public boolean isReached(GameState iStateA) {
		int itemGoal = goal.getValue();
		ArrayList<Tile> items = (new FoodCategory(400)).getItems();
		// Returns false on the first item under the target, so an empty list or a goal of 0 or
		// less counts as reached.
		for (Tile t : items)
			if (((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue() < itemGoal)
				return false;
		return true;
	}

}
