package br.com.garbetia.baixarpouinfinito.food;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the player has of one dish: how many are in the fridge and how often it was eaten. Stored
 * under "i" (the dish id), "n" (in the fridge), "e" (eaten) and "u" (unlocked).
 */
public class DishRecord extends LockableItem {

	// The dish, the same tile as manager
	public final Dish purchase;

	// Times this dish was eaten; the eating goals read it under either name
	public final EncodedCounter eatenCount = new EncodedCounter();
	public final EncodedCounter timesEaten = eatenCount;

	// Dishes in the fridge
	private final EncodedCounter count = new EncodedCounter();

	public DishRecord(Tile dish, ItemCollection owner) {
		super(dish, owner);
		purchase = (Dish) dish;
	}

	public Dish getDish() {
		return purchase;
	}

	public Dish getInfo() {
		return getDish();
	}

	public int getCount() {
		return count.getValue();
	}

	/**
	 * Coin price of one dish.
	 */
	public int getPrice() {
		return getCost();
	}

	public int getRequiredLevel() {
		return getLimit();
	}

	/**
	 * A dish stays locked until it is unlocked or the pet reaches its level.
	 */
	public boolean isLocked(GameState state) {
		return !unlocked && state.getLevel() < getRequiredLevel();
	}

	/**
	 * Buys one more dish for its coin price; callback runs once it is in the fridge.
	 */
	public void buy(App app, GameState state, AppView view, ScrollList parent, Action callback) {
		tryLock(app, state, view, parent, callback);
	}

	/**
	 * Feeds one dish to the pet: it leaves the fridge, counts for the eating goals and changes the
	 * stats by the dish's amounts. The state counts the meal itself.
	 */
	public void eat(GameState state, RoomView view) {
		if (getCount() > 0) {
			count.decrement();
		}
		eatenCount.increment();

		Dish dish = getDish();
		Avatar pet = view.background;
		// Health is changed directly: food is not a heal, which the heal goals count.
		state.health += dish.getHealth();
		if (state.health > 100) {
			state.health = 100;
		} else if (state.health < 0) {
			state.health = 0;
		}
		if (dish.getFun() != 0) {
			state.addFun(dish.getFun(), pet, view);
		}
		// Last, so the state reacts to all of the changes at once.
		state.addHunger(dish.getFullness(), pet, view);

		view.app.throttledSync();
	}

	/**
	 * Adds the bought dish, then updates the kitchen strip when the purchase was made there.
	 */
	@Override
	public void applyState(App app, GameState state, AppView view, boolean fromBonus) {
		super.applyState(app, state, view, fromBonus);
		if (view instanceof RoomView) {
			((RoomView) view).refreshFridge();
		}
	}

	/**
	 * One dish given for free.
	 */
	@Override
	public void resetGems() {
		count.increment();
	}

	/**
	 * One dish bought.
	 */
	@Override
	public void resetBonus() {
		count.increment();
	}

	/**
	 * Takes back one dish.
	 */
	@Override
	public void resetSpeed() {
		if (getCount() > 0) {
			count.decrement();
		}
	}

	/**
	 * True while at least one dish is in the fridge, so the collection lists it as owned.
	 */
	@Override
	public boolean hasProgress() {
		return getCount() > 0;
	}

	/**
	 * Dishes in stock are all counted as bought.
	 */
	@Override
	public boolean hasGems() {
		return false;
	}

	@Override
	public boolean hasBonus() {
		return getCount() > 0;
	}

	/**
	 * Returns null when there is nothing to keep, so the collection leaves the dish out.
	 */
	@Override
	public JSONObject toJson() {
		int n = getCount();
		int eaten = eatenCount.getValue();
		if (n <= 0 && eaten <= 0 && !unlocked) {
			return null;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("i", getItemId());
			if (n > 0) {
				json.put("n", n);
			}
			if (eaten > 0) {
				json.put("e", eaten);
			}
			if (unlocked) {
				json.put("u", 1);
			}
			return json;
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void fromJson(JSONObject json, int appVersion, int dbVersion) {
		count.setValue(Math.max(0, json.optInt("n")));
		eatenCount.setValue(Math.max(0, json.optInt("e")));
		if (json.optInt("u") == 1) {
			unlocked = true;
		}
	}
}
