/*
 * Achievement comparing how often each food of FoodCategory(150) has been eaten with one per-item
 * target kept in an EncodedCounter. getProgress and isReached each build the item list afresh and
 * read every tile's DishRecord from the game state's foods. With a positive goal and a non-empty
 * list, progress is 1 exactly when isReached is true. getDescription fills a localized template,
 * and this achievement gives no extra text and no reward.
 */
package br.com.garbetia.baixarpouinfinito.achievements.eating.goals;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.achievement.Achievement;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.food.FoodCategory;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class EatSnacksGoal extends Achievement {

	public EatSnacksGoal(int iType, int iGoal, int iPriority) {
		super(iType, 180, iPriority);

		goal = new EncodedCounter(iGoal);
	}

	private EncodedCounter goal;

	// Share of the goal reached, each item counting at most the goal.
	@Override
	public float getProgress(GameState iStateA) {
		int itemGoal = goal.getValue();
		int progress = 0;
		ArrayList<Tile> items = (new FoodCategory(150)).getItems();
		for (Tile t : items)
			progress += Math.min(((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue(), itemGoal);
		// Example with goal 5 and counts 0, 2 and 7: 0 + 2 + 5 = 7 over 3 × 5 = 15 gives about
		// 0.47. An empty list or a goal of 0 makes this float division give NaN rather than throw.
		return (float) (progress) / (items.size() * itemGoal);
	}

	@Override
	public String getExtraText() {
		return null;
	}

	@Override
	public String getDescription() {
		// The first tier asks for each kind once.
		boolean once = type == 181;
		String s = App.getStringById(once ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times);
		// Both templates take the category name at "@", but "#" gets the goal only in later tiers,
		// which use the N-times text.
		s = s.replace("@", App.getStringById(R.string.snacks));
		if (!once)
			s = s.replace("#", "" + goal.getValue());
		return s;
	}

	@Override
	public void applyReward(GameState iStateA, AppView iAppView) {

	}

	@Override
	public boolean isReached(GameState iStateA) {
		int itemGoal = goal.getValue();
		ArrayList<Tile> items = (new FoodCategory(150)).getItems();
		// Returns false at the first item under the target, so an empty list or a goal of 0 or
		// less counts as reached.
		for (Tile t : items)
			if (((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue() < itemGoal)
				return false;
		return true;
	}

}
