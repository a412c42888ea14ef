package br.com.garbetia.baixarpouinfinito.game2;

import br.com.garbetia.baixarpouinfinito.game.terrain.TerrainProgress;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameState extends PurchasedItem {
	
	public EncodedCounter points = new EncodedCounter();
	public EncodedCounter maxPoints = new EncodedCounter();
	public EncodedCounter streak = new EncodedCounter();
	public EncodedCounter wins = new EncodedCounter();
	public EncodedCounter hitScore = new EncodedCounter();
	public EncodedCounter hitStreakRecord = new EncodedCounter();
	public EncodedCounter comboCount = new EncodedCounter();
	public int pouCount;
	
	// Other names for the counters above, used by the playground games (goal and pool). Each one
	// is the same counter object, so both names always read and write one value.
	// The current run of consecutive points
	public final EncodedCounter score = streak;
	// The best score, as shown by the achievements
	public final EncodedCounter bestScore = hitScore;
	// Points earned over all runs
	public final EncodedCounter totalScore = comboCount;
	// Number of runs started
	public final EncodedCounter timesPlayed = points;
	// Marked when a new best is set
	public final EncodedCounter recordBadge = hitStreakRecord;
	
	public GameState(Tile parent, ItemCollection callback) {
		super(parent, callback);
	}
	
	@Override
	public JSONObject toJson() {	
		// Only items, points and maxPoints decide whether anything is saved. Nonzero wins, streak
		// or other counters alone still give null.
		int val1 = points.getValue();
		int val3 = maxPoints.getValue();
		// Nothing worth saving yet
		if (items == null && val1 == 0 && val3 == 0) {
			return null;
		}
		JSONObject p;
		if ((p = super.toJson()) != null) {
			try {
				int val4 = wins.getValue();
				int val5 = hitScore.getValue();
				int val6 = hitStreakRecord.getValue();
				int val7 = comboCount.getValue();
				int val8 = streak.getValue();
				// Only positive values are written. fromJson reads a missing key as 0 through
				// optInt, so zeros round-trip and negatives come back as 0.
				if (val1 > 0) {
					p.put("nP", val1);
				}
				if (val3 > 0) {
					p.put("nMP", val3);
				}
				if (val4 > 0) {
					p.put("nW", val4);
				}
				if (val8 > 0) {
					p.put("cS", val8);
				}
				if (val5 > 0) {
					p.put("hS", val5);
				}
				if (val6 > 0) {
					p.put("hSR", val6);
				}
				if (val7 > 0) {
					p.put("cC", val7);
				}
				if (pouCount > 0) {
					p.put("pO", pouCount);
				}
			} catch (JSONException e) {
			}
		}
		// This is null when super.toJson returns null, even if counters are positive.
		return p;
	}
	
	@Override
	public void fromJson(JSONObject obj, int formatVersion, int player) {
		super.fromJson(obj, formatVersion, player);
		points.setValue(obj.optInt("nP"));
		maxPoints.setValue(obj.optInt("nMP"));
		wins.setValue(obj.optInt("nW"));
		wins.setValue(obj.optInt("nW"));
		streak.setValue(obj.optInt("cS"));
		hitScore.setValue(obj.optInt("hS"));
		hitStreakRecord.setValue(obj.optInt("hSR"));
		comboCount.setValue(obj.optInt("cC"));
		pouCount = obj.optInt("pO");	
	}
	
	/**
	 * The terrain collection (catalog id 32); null for every game but Hill Drive (id 21).
	 */
	public TerrainProgress getSpecialNode() {
		return (TerrainProgress) findItem(32);
	}
	
	/**
	 * The game's id, which is its rank in GameInfo. It also names the game on the server and in
	 * the "game<id>_desc" strings.
	 */
	public int getId() {
		return manager.getRank();
	}
	
	public int getGameId() {
		return getId();
	}
	
	/**
	 * Only game 21 gets an item list, which holds one TerrainProgress. Every other game returns
	 * null.
	 */
	@Override
	protected ArrayList<ItemCollection> createItems() {
		// Runs from the LockableItem constructor, where manager is already set.
		if (getId() == 21) {
			ArrayList<ItemCollection> items = new ArrayList<ItemCollection>();
			items.add(new TerrainProgress(this));
			return items;
		}
		return null;
	}
	
	public GameInfo getGameInfo() {
		return (GameInfo) manager;
	}
}
