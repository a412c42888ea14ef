/*
 * Game options extended with a difficulty of 1 to 3. The difficulty is serialized under the dfc
 * key and mapped to a display name and a speed factor.
 */
package br.com.garbetia.baixarpouinfinito.game.beachvolley;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONException;
import org.json.JSONObject;

public class BeachVolleyOptions extends GameState {

	public EncodedCounter difficulty = new EncodedCounter(1);
	
	public BeachVolleyOptions(Tile tile, ItemCollection itemCollection) {
		super(tile, itemCollection);
	}

	@Override
	public JSONObject toJson() {
		JSONObject result = super.toJson();
		if (result != null) {
			try {
				int diff = this.difficulty.getValue();
				// Easy (1) is left out of the JSON, and fromJson then keeps the default, because
				// optInt returns 0 for a missing key.
				if (diff > 1)
					result.put("dfc", diff);
			} catch (JSONException ex) {
			}
		}
		return result;
	}

	@Override
	public void fromJson(JSONObject data, int serverId, int numPlayers) {
		super.fromJson(data, serverId, numPlayers);
		int diff = data.optInt("dfc");
		if (diff > 0)
			this.difficulty.setValue(diff);
	}
	
	public String getDifficultyName() {
		int strId;
		// Every value except 2 and 3 is named easy, including 0 and values above 3.
		switch (this.difficulty.getValue()) {
		case 2:
			strId = R.string.game_medium;break;
		case 3:
			strId = R.string.game_hard;break;
		default:
			strId = R.string.game_easy;
		}
		return App.getStringById(strId);
	}
	
	public int getDifficultyLevel() {
		return this.difficulty.getValue();
	}
	
	public float getSpeedFactor() {
		float speedFactor;
		// Any value outside 1 to 3 gives factor 0.
		switch (this.difficulty.getValue()) {
		case 1:
			speedFactor = 1f;break;
		case 2:
			speedFactor = 1.8f;break;
		case 3:
			speedFactor = 2.6f;break;
		default:
			speedFactor = 0f;
		}
		return speedFactor;
	}
	
	public int nextDifficulty() {
		int d = this.difficulty.getValue();
		d ++;
		// Cycles 1, 2, 3, 1. A value above 3, such as 5 read from JSON, becomes 6 and wraps to 1.
		if (d > 3)
			d = 1;
		this.difficulty.setValue(d);
		return d;
	}
}
