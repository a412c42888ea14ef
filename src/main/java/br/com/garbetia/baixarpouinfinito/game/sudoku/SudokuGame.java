/*
 * Keeps a Sudoku game's difficulty level, 1 to 3, and one counter per level, on top of GameState's
 * saved state. The current level selects the counter that the count getter and setter use, the
 * time bonus, the display name and the factor. toJson and fromJson carry all four values under
 * short keys.
 */
package br.com.garbetia.baixarpouinfinito.game.sudoku;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import org.json.JSONException;
import org.json.JSONObject;

public class SudokuGame extends GameState
{
	public EncodedCounter difficulty = new EncodedCounter(1);

	public EncodedCounter easyCount = new EncodedCounter();

	public EncodedCounter mediumCount = new EncodedCounter();

	public EncodedCounter hardCount = new EncodedCounter();

	public SudokuGame(Tile tile, ItemCollection items)
	{
		super(tile, items);
	}

	public int getTimeBonus(double d)
	{
		int bonus = 0;
		// d is divided by 60 and truncated, then capped per level: at level 2, d = 330 gives 5 and
		// a bonus of 20 + 10 * 5 = 70; at level 1, d = 600 gives 10, capped to 5, for 50. Other
		// levels give 0.
		int min = (int) (d / 60.0);
		switch (difficulty.getValue())
		{
		case 1:
			bonus = 10 + 8 * Math.min(min, 5);
			break;
		case 2:
			bonus = 20 + 10 * Math.min(min, 8);
			break;
		case 3:
			bonus = 30 + 12 * Math.min(min, 10);
		}

		return bonus;
	}

	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		if (json != null) {
			try {
				int difficultyValue = difficulty.getValue();
				int easyCountValue = easyCount.getValue();
				int mediumCountValue = mediumCount.getValue();
				int hardCountValue = hardCount.getValue();
				// Only values above their defaults are written, and if a put throws, the keys
				// after it are left out and the partly filled object is still returned.
				if (difficultyValue > 1)
				{
					json.put("dfc", difficultyValue);
				}
				if (easyCountValue > 0)
				{
					json.put("bTE", easyCountValue);
				}
				if (mediumCountValue > 0)
				{
					json.put("bTM", mediumCountValue);
				}
				if (hardCountValue > 0)
				{
					json.put("bTH", hardCountValue);
				}
			}
			catch (JSONException e) {}
		}
		return json;
	}

	public void setCountForDifficulty(int newValue)
	{
		// Any difficulty other than 2 or 3 uses the easy counter.
		EncodedCounter counter = easyCount;
		switch (difficulty.getValue())
		{
		case 2:
			counter = mediumCount;
			break;
		case 3:
			counter = hardCount;
		}
		counter.setValue(newValue);
	}

	@Override
	public void fromJson(JSONObject json, int i, int j)
	{
		super.fromJson(json, i, j);
		int difficultyValue = json.optInt("dfc");
		// A missing "dfc" reads as 0 and keeps the current difficulty, while missing counters are
		// reset to 0.
		if (difficultyValue > 0)
		{
			difficulty.setValue(difficultyValue);
		}
		easyCount.setValue(json.optInt("bTE"));
		mediumCount.setValue(json.optInt("bTM"));
		hardCount.setValue(json.optInt("bTH"));
	}

	public String getDifficultyName()
	{
		int id = R.string.game_easy;
		switch (difficulty.getValue())
		{
		case 1:
			id = R.string.game_easy;
			break;
		case 2:
			id = R.string.game_medium;
			break;
		case 3:
			id = R.string.game_hard;
		}
		return App.getStringById(id);
	}

	public int getCountForDifficulty()
	{
		EncodedCounter counter = easyCount;
		switch (difficulty.getValue())
		{
		case 2:
			counter = mediumCount;
			break;
		case 3:
			counter = hardCount;
		}
		return counter.getValue();
	}

	public float getDifficultyFactor()
	{
		// Values outside 1–3 get the easy factor 0.5.
		float f = 0.5F;
		switch (difficulty.getValue())
		{
		case 1:
			f = 0.5F;
			break;
		case 2:
			f = 0.4F;
			break;
		case 3:
			f = 0.3F;
		}
		return f;
	}

	public int nextDifficulty()
	{
		int difficultyValue = difficulty.getValue() + 1;
		// Cycles 1, 2, 3, then back to 1.
		if (difficultyValue > 3)
		{
			difficultyValue = 1;
		}
		difficulty.setValue(difficultyValue);
		return difficultyValue;
	}
}
