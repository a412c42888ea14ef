package br.com.garbetia.baixarpouinfinito.game.data;

import android.util.SparseIntArray;

import br.com.garbetia.baixarpouinfinito.game2.GameState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's best score per game, kept for the leaderboard upload. The table is sent whole, and
 * it is dirty while it holds a score the server has not received yet.
 */
public class GameData {
	// Best score per game id
	private final SparseIntArray scores;
	private boolean dirty;

	public GameData() {
		scores = new SparseIntArray();
	}

	/**
	 * Records a score for the game; only a new best changes the table. Scores of 0 or less are
	 * ignored.
	 */
	public synchronized void submitScore(GameState game, int score) {
		int id = game.getGameId();
		if (score > 0 && score > scores.get(id)) {
			scores.put(id, score);
			dirty = true;
		}
	}

	public void submit(GameState game, int score) {
		submitScore(game, score);
	}

	/**
	 * Forgets every score, e.g. when another account signs in.
	 */
	public synchronized void clear() {
		scores.clear();
		dirty = false;
	}

	public synchronized boolean isDirty() {
		return dirty;
	}

	/**
	 * Called once the server has the table; the scores are kept, so only a better score makes
	 * the table dirty again.
	 */
	public synchronized void clearDirty() {
		dirty = false;
	}

	/**
	 * The table as an object from game id to best score, e.g. {"1":120,"7":35}.
	 */
	public synchronized JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < scores.size(); i++) {
				json.put(String.valueOf(scores.keyAt(i)), scores.valueAt(i));
			}
		} catch (JSONException e) {
		}
		return json;
	}
}
