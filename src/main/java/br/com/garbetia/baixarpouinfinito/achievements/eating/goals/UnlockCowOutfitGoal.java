/*
 * Achievement spanning every food listed by AllFoodQuery rather than one category, comparing each
 * food's eat count with one per-item target kept in an EncodedCounter. getProgress caps each
 * food's count at the target and divides by the total possible, while isReached requires every
 * food to meet it. Each tier among 111, 112 and 113 pairs a getExtraText message with an
 * applyReward unlock, so a new tier needs both switches updated to match. Other types show no
 * message and unlock nothing.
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
import br.com.garbetia.baixarpouinfinito.food.AllFoodQuery;
import br.com.garbetia.baixarpouinfinito.food.DishRecord;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

public class UnlockCowOutfitGoal extends Achievement {

	public UnlockCowOutfitGoal(int iType, int iGoal, int iPriority) {
		super(iType, 110, iPriority);

		goal = new EncodedCounter(iGoal);
	}

	private EncodedCounter goal;

	// Share of the goal reached, each item counting at most the goal.
	@Override
	public float getProgress(GameState iStateA) {
		int itemGoal = goal.getValue();
		int progress = 0;
		// AllFoodQuery gives the list of every food, so one uneaten food anywhere holds progress
		// below 1.
		ArrayList<Tile> items = (new AllFoodQuery()).getItems();
		for (Tile t : items)
			progress += Math.min(((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue(), itemGoal);
		// Example with goal 2 and counts 0, 2 and 5: 0 + 2 + 2 = 4 over 6, about 0.67. No foods or
		// a goal of 0 makes the float division give NaN rather than throw.
		return (float) (progress) / (items.size() * itemGoal);
	}

	@Override
	public String getExtraText() {
		// Each message names the outfit colours that applyReward unlocks for the same type, so the
		// two switches must stay aligned.
		switch (type) {
		case 111:
			return App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.outfits) + " > "
					+ App.getStringById(R.string.cow) + " (" + App.getStringById(R.string.white) + ")!";
		case 112:
			return App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.outfits) + " > "
					+ App.getStringById(R.string.cow) + " (" + App.getStringById(R.string.blue) + " & "
					+ App.getStringById(R.string.yellow) + ")!";
		case 113:
			return App.getStringById(R.string.unlocked) + ": " + App.getStringById(R.string.outfits) + " > "
					+ App.getStringById(R.string.cow) + " (" + App.getStringById(R.string.pink) + ")!";

		}
		return null;
	}

	@Override
	public String getDescription() {
		// The first tier asks for each food once.
		String s = App
				.getStringById(type == 111 ? R.string.eat_each_food_1_time : R.string.eat_each_food_N_times);
		// No "@" is replaced because the text covers all foods; "#" gets the goal only for tiers
		// after 111.
		if (type != 111)
			s = s.replace("#", "" + goal.getValue());
		return s;
	}

	@Override
	public void applyReward(GameState iStateA, AppView iAppView) {
		// Tiers 111 and 113 unlock an outfit looked up by id. Tier 112 builds two
		// outfits with getItemFor, sharing one pair of maps, and unlocks both. Any other type
		// does nothing.
		switch (type) {
		case 111:
			iStateA.outfits.getItemByResource(601).unlock(App.getInstance(), iStateA, iAppView);
			break;
		case 112: {
			SparseArray<ArrayList<Tile>> tiles = new SparseArray<ArrayList<Tile>>();
			SparseArray<ArrayList<Node>> nodes = new SparseArray<ArrayList<Node>>();
			iStateA.outfits.getItemFor(602, tiles, nodes).unlock(App.getInstance(), iStateA, iAppView);
			iStateA.outfits.getItemFor(603, tiles, nodes).unlock(App.getInstance(), iStateA, iAppView);
		}
			break;
		case 113:
			iStateA.outfits.getItemByResource(604).unlock(App.getInstance(), iStateA, iAppView);
			break;
		}
	}

	@Override
	public boolean isReached(GameState iStateA) {
		int itemGoal = goal.getValue();
		ArrayList<Tile> items = (new AllFoodQuery()).getItems();
		// Returns false on the first food under the target, so an empty list or a goal of 0 or
		// less counts as reached.
		for (Tile t : items)
			if (((DishRecord) iStateA.foods.getRecord(t)).timesEaten.getValue() < itemGoal)
				return false;
		return true;
	}

}
