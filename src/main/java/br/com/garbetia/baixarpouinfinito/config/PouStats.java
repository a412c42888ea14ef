/*
 * Holds eight stat counters, each an EncodedCounter, and converts them to and from a JSON object
 * with short keys. loadFromJson parses a saved string into the counters. For saves older than
 * format 4, it also copies per-game points and hit scores into the five records that the owner's
 * games collection returns for ids 1 to 5. toJson writes only the eight counters. The owner passed
 * to the constructor is used only for that older-save import.
 */
package br.com.garbetia.baixarpouinfinito.config;

import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class PouStats
{
	public EncodedCounter energy;
	public EncodedCounter sleep;
	public EncodedCounter hydration;
	public EncodedCounter happiness;
	public EncodedCounter foodStock;
	public EncodedCounter cleanliness;
	public EncodedCounter wellness;
	public EncodedCounter wellFed;

	/**
	 * Owning state. Only loadFromJson reads it, to reach its games collection for saves before
	 * format 4.
	 */
	private br.com.garbetia.baixarpouinfinito.config.GameState owner;

	public PouStats(br.com.garbetia.baixarpouinfinito.config.GameState owner)
	{
		this.owner = owner;

		energy = new EncodedCounter();
		sleep = new EncodedCounter();
		hydration = new EncodedCounter();
		happiness = new EncodedCounter();
		foodStock = new EncodedCounter();
		cleanliness = new EncodedCounter();
		wellness = new EncodedCounter();
		wellFed = new EncodedCounter();
	}

	/**
	 * Sum of the sleep and hydration counters, e.g. 40 and 25 give 65.
	 */
	public int getSleepAndWater()
	{
		return sleep.getValue() + hydration.getValue();
	}

	/**
	 * Overwrites all eight counters from jsonString. optInt yields 0 for a missing key, so an
	 * absent field resets its counter instead of keeping the old value. If jsonString is not valid
	 * JSON, the JSONObject constructor throws, the empty catch swallows it, and every counter
	 * keeps its previous value.
	 */
	public void loadFromJson(String jsonString, int version)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(jsonString);

			energy.setValue(jsonObject.optInt("nEF"));
			sleep.setValue(jsonObject.optInt("cS"));
			hydration.setValue(jsonObject.optInt("cW"));
			happiness.setValue(jsonObject.optInt("hFP"));
			foodStock.setValue(jsonObject.optInt("eFS"));
			cleanliness.setValue(jsonObject.optInt("eFP"));
			wellness.setValue(jsonObject.optInt("wF"));
			wellFed.setValue(jsonObject.optInt("wFF"));

			// older saves kept the game records here
			if (version < 4)
			{
				// This relies on ids 1 to 5 resolving to GameState items; the casts and calls
				// below are not guarded.
				GameState record1 = (GameState) owner.games.findItem(1);
				GameState record2 = (GameState) owner.games.findItem(2);
				GameState record3 = (GameState) owner.games.findItem(3);
				GameState record4 = (GameState) owner.games.findItem(4);
				GameState record5 = (GameState) owner.games.findItem(5);

				// Before format 3 the per-game keys were named, and format 3 uses numbered ones.
				// For example, version 2 reads gFP into record 1's points, while version 3 reads
				// g1P.
				if (version < 3)
				{
					record1.points.setValue(jsonObject.optInt("gFP"));
					record1.hitScore.setValue(jsonObject.optInt("gFS"));

					record2.points.setValue(jsonObject.optInt("gJP"));
					record2.hitScore.setValue(jsonObject.optInt("gJS"));

					record3.points.setValue(jsonObject.optInt("gFFP"));
					record3.hitScore.setValue(jsonObject.optInt("gFFS"));

					record4.points.setValue(jsonObject.optInt("gMP"));
					record4.hitScore.setValue(jsonObject.optInt("gMS"));

					record5.points.setValue(jsonObject.optInt("gSP"));
					record5.hitScore.setValue(jsonObject.optInt("gSS"));
				}
				else
				{
					record1.points.setValue(jsonObject.optInt("g1P"));
					record1.hitScore.setValue(jsonObject.optInt("g1S"));

					record2.points.setValue(jsonObject.optInt("g2P"));
					record2.hitScore.setValue(jsonObject.optInt("g2S"));

					record3.points.setValue(jsonObject.optInt("g3P"));
					record3.hitScore.setValue(jsonObject.optInt("g3S"));

					record4.points.setValue(jsonObject.optInt("g4P"));
					record4.hitScore.setValue(jsonObject.optInt("g4S"));

					record5.points.setValue(jsonObject.optInt("g5P"));
					record5.hitScore.setValue(jsonObject.optInt("g5S"));
				}
			}
		}
		catch (JSONException exception)
		{}
	}

	/**
	 * Sum of the wellness and wellFed counters, e.g. 30 and 10 give 40.
	 */
	public int getWellness()
	{
		return wellness.getValue() + wellFed.getValue();
	}

	/**
	 * Writes the same eight keys that loadFromJson reads, so the output round-trips when loaded
	 * with version 4 or later. Game records are not included, so loading this output with a
	 * version below 4 would set every record's points and hit score to 0.
	 */
	public String toJson()
	{
		JSONStringer json = new JSONStringer();

		try
		{
			json.object().key("nEF").value(energy.getValue()).key("cS").value(sleep.getValue()).key("cW").value(hydration.getValue()).key("hFP").value(happiness.getValue())
					.key("eFS").value(foodStock.getValue()).key("eFP").value(cleanliness.getValue()).key("wF").value(wellness.getValue()).key("wFF").value(wellFed.getValue())
					.endObject();
		}
		catch (JSONException exception)
		{}

		return json.toString();
	}
}
