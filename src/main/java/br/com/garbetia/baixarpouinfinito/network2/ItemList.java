/*
 * Keeps an ordered list of Stage entries, each linked back to the list when added, with lookup by
 * index, navigation among unlocked entries of equal cost, and JSON load and save. loadItems only
 * updates stages already in the list, so entries must be added before saved JSON is applied.
 */
package br.com.garbetia.baixarpouinfinito.network2;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ItemList extends ArrayList<Stage> {

	private static final long serialVersionUID = 2309316845936412826L;

	protected GameState host;

	public ItemList(GameState host) {
		this.host = host;
	}

	public static Bitmap getCoinIcon() {
		return Utils.loadImage("coin/coin_sm.png");
	}

	public static Bitmap getCashIcon() {
		return Utils.loadImage("cash/cash_sm.png");
	}

	public static Bitmap getLockIcon() {
		return Utils.loadImage("lock/lock_sm.png");
	}

	public static Bitmap getOwnedIcon() {
		return Utils.loadImage("dialog/owned_sm.png");
	}

	public abstract String getTitle();

	/**
	 * Linear scan that returns the first stage whose index matches, or null.
	 */
	public Stage findById(int itemId) {
		for (Stage stage : this) {
			if (stage.index == itemId) {
				return stage;
			}
		}
		return null;
	}

	public void addItem(Stage stage) {
		if (stage == null) {
			return;
		}
		// The back-link is set before the stage is added; a null stage is dropped.
		stage.navigator = this;
		add(stage);
	}

	public abstract void load(String filename, int currentLevel,
			int currentProgress);

	protected void loadItems(JSONObject object, int currentLevel,
			int currentProgress) {
		try {
			JSONArray items = object.getJSONArray("i");
			int itemCount = items.length();
			// Any exception, e.g. from a non-object entry or a missing "i" array, silently ends
			// the loop and keeps the stages already updated; an entry without "i" is looked up as
			// id 0.
			for (int index = 0; index < itemCount; index++) {
				JSONObject itemObject = items.optJSONObject(index);
				Stage stage = findById(itemObject.optInt("i"));
				if (stage != null) {
					stage.readJson(itemObject, currentLevel, currentProgress);
				}
			}
		} catch (Exception ignore) {
		}
	}

	/**
	 * Returns the first later unlocked stage with the same cost, or null: with A(cost 1), B(cost
	 * 2), C(cost 1, locked), D(cost 1), getNext(A) skips B and C and returns D. For a stage not in
	 * the list, indexOf gives -1, so the scan starts at the first entry.
	 */
	public Stage getNext(Stage stage) {
		int position = indexOf(stage);
		int count = size();
		while (true) {
			if (++position >= count) {
				return null;
			}
			Stage nextStage = get(position);
			if (nextStage.cost == stage.cost && !nextStage.locked) {
				return nextStage;
			}
		}
	}

	public ArrayList<Stage> filterByType(int type) {
		ArrayList<Stage> reply = new ArrayList<Stage>();
		for (Stage stage : this) {
			if (stage.cost == type) {
				reply.add(stage);
			}
		}
		return reply;
	}

	protected JSONArray toJson() {
		JSONArray response = new JSONArray();
		for (Stage stage : this) {
			JSONObject stageObject = stage.toJson();
			if (stageObject != null) {
				response.put(stageObject);
			}
		}
		return response;
	}

	/**
	 * Mirror of getNext that walks backwards; a stage not in the list yields null at once.
	 */
	public Stage getPrevious(Stage stage) {
		int position = indexOf(stage);
		while (true) {
			if (--position < 0) {
				return null;
			}
			Stage nextStage = get(position);
			if (nextStage.cost == stage.cost && !nextStage.locked) {
				return nextStage;
			}
		}
	}

	public ArrayList<Stage> getStocked() {
		ArrayList<Stage> reply = new ArrayList<Stage>();
		for (Stage stage : this) {
			if (stage.getBalance() > 0) {
				reply.add(stage);
			}
		}
		return reply;
	}
}
