/*
 * Concrete LockableItem that keeps four encoded counters and counts progress as gems plus bonus
 * minus speed and time. toJson writes a compact object only when there is something to store, and
 * fromJson reads the same short keys back, with optInt turning missing keys into zero. Nested
 * collections are written as strings keyed by the owner's name and read back by the owner's label
 * for the given versions.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressItem extends LockableItem
{
	public EncodedCounter gemsBank = new EncodedCounter();
	public EncodedCounter bonusBank = new EncodedCounter();
	public EncodedCounter speedBank = new EncodedCounter();
	public EncodedCounter timeBank = new EncodedCounter();
	
	public ProgressItem(Tile parent, ItemCollection owner)
	{
		super(parent, owner);
	}
	
	@Override
	public JSONObject toJson()
	{
		JSONObject json = null;
		try
		{
			int gems = gemsBank.getValue();
			int bonus = bonusBank.getValue();
			
			// With no gems, no bonus and not unlocked, no counters are written; a non-empty nested
			// collection can still create an object below, otherwise toJson returns null.
			if(gems > 0 || bonus > 0 || unlocked)
			{
				int speed = speedBank.getValue();
				int time = timeBank.getValue();
				
				json = new JSONObject();
				json.put("i", getItemId());
				if(gems > 0) json.put("g", gems);
				if(bonus > 0) json.put("b", bonus);
				if(speed > 0) json.put("s", speed);
				if(time > 0) json.put("t", time);
				if(unlocked) json.put("u", 1);
			}
			
			if(items != null)
			{
				for(ItemCollection item : items)
				{
					if(item.size() > 0)
					{
						// The object is created lazily with just the id, so nested data can be
						// saved for an item that is otherwise empty.
						if(json == null)
						{
							json = new JSONObject();
							json.put("i", getItemId());
						}
						JSONObject sub = item.toJson();
						if(sub != null)
							json.put(item.owner.getName(), sub.toString());
					}
				}
			}
		}
		catch(JSONException e){}
		// If a put threw, the partly built object, or null, is returned.
		return json;
	}
	
	@Override
	public void fromJson(JSONObject json, int appVersion, int dbVersion)
	{
		gemsBank.setValue(json.optInt("g"));
		// older versions stored the bonus bank under "o"
		bonusBank.setValue(json.optInt(dbVersion < 74 ? "o" : "b"));
		speedBank.setValue(json.optInt("s"));
		timeBank.setValue(json.optInt("t"));
		
		// Only the value 1 sets unlocked; a missing key leaves the current flag unchanged.
		if(json.optInt("u") == 1)
			unlocked = true;
		
		if(items != null)
		{
			for(ItemCollection item : items)
			{
				item.parseState(json.optString(item.owner.getLabel(appVersion, dbVersion)), appVersion, dbVersion);
			}
		}
	}
	
	public int netCount()
	{
		// Gems 5, bonus 3, speed 2 and time 1 give 5 - 2 - 1 + 3 = 5; hasProgress needs this to be
		// above zero.
		return gemsBank.getValue() + bonusBank.getValue() - speedBank.getValue() - timeBank.getValue();
	}
	
	@Override
	public void resetGems()
	{
		gemsBank.increment();
	}
	
	@Override
	public void resetBonus()
	{
		bonusBank.increment();
	}
	
	@Override
	public void resetSpeed()
	{
		bonusBank.decrement();
	}
	
	@Override
	public boolean hasProgress()
	{
		return netCount() > 0;
	}
	
	@Override
	public boolean hasGems()
	{
		return gemsBank.getValue() > 0;
	}
	
	@Override
	public boolean hasBonus()
	{
		return bonusBank.getValue() > 0;
	}
}
