/*
 * Achievement comparing how often each food of FoodCategory(700) has been eaten with one per-item
 * target kept in an EncodedCounter. getProgress and isReached build the same item list and read
 * each tile's DishRecord from the game state, so with a positive goal and at least one item,
 * progress reaches 1 exactly when the goal is reached. getDescription fills a localized template,
 * and the achievement has no extra text or reward.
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

public class EatSoupsGoal extends Achievement {

	public EatSoupsGoal(int iType, int iGoal, int iPriority) {
		super(iType, 190, iPriority);

		goal = new EncodedCounter(iGoal);
	}

	private EncodedCounter goal;

	// Share of the goal reached, each item counting at most the goal.
	@Override
	public float getProgress(GameState iStateA) {
		int itemGoal = goal.getValue();
		int progress = 0;
		ArrayList<Tile> items = (new FoodCategory(700)).getItems();
		for (Tile t : items)
			progress += Math.min(((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue(), itemGoal);
		// With goal 3 and counts 1, 3 and 9 the capped sum is 1 + 3 + 3 = 7 over 9, about 0.78; an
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
		boolean once = type == 191;
		String s = App.getStringById(once ? R.string.eat_each_kind_1_time : R.string.eat_each_kind_N_times);
		// "@" takes the category name in either template; "#" is filled only after the first tier.
		s = s.replace("@", App.getStringById(R.string.soups));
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
		// The loop stops at the first item eaten fewer times than the target; with no items, or a
		// goal of 0 or less, the result is true.
		ArrayList<Tile> items = (new FoodCategory(700)).getItems();
		for (Tile t : items)
			if (((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue() < itemGoal)
				return false;
		return true;
	}

}
