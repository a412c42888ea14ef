/*
 * Achievement comparing how often each food of FoodCategory(350) has been eaten with one per-item
 * target kept in an EncodedCounter. getProgress and isReached each rebuild the item list and read
 * every tile's DishRecord from the game state, so with a positive goal and a non-empty list
 * progress is 1 exactly when the goal is reached. getDescription fills a localized template, and
 * there is no extra text and no reward.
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

public class EatVegetablesGoal extends Achievement {

	public EatVegetablesGoal(int iType, int iGoal, int iPriority) {
		super(iType, 125, iPriority);

		goal = new EncodedCounter(iGoal);
	}

	private EncodedCounter goal;

	// Share of the goal reached, each item counting at most the goal.
	@Override
	public float getProgress(GameState iStateA) {
		int itemGoal = goal.getValue();
		int progress = 0;
		ArrayList<Tile> items = (new FoodCategory(350)).getItems();
		for (Tile t : items)
			progress += Math.min(((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue(), itemGoal);
		// For goal 4 and counts 4, 0 and 6 the capped sum is 4 + 0 + 4 = 8 over 12, about 0.67; an
		// empty list or goal 0 gives NaN.
		return (float) (progress) / (items.size() * itemGoal);
	}

	@Override
	public String getExtraText() {
		return null;
	}

	@Override
	public String getDescription() {
		// The first tier asks for each kind once.
		boolean once = type == 126;
		String s = App.getStringById(once ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times);
		// Both templates get the category name at "@"; "#" is replaced only when the tier is not
		// the first.
		s = s.replace("@", App.getStringById(R.string.vegetables));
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
		ArrayList<Tile> items = (new FoodCategory(350)).getItems();
		// Stops at the first item below the target, so an empty list or a goal of 0 or less counts
		// as reached.
		for (Tile t : items)
			if (((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue() < itemGoal)
				return false;
		return true;
	}

}
