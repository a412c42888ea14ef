/*
 * Keeps the eyeliner purchase states over the catalog and remembers the selected one. toJson saves
 * it under key "a" as its item id, and parseState restores it from that key after loading.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import org.json.JSONObject;

public class EyelinerManager extends ItemCollection
{
	public EyelinerItemState selected;

	public EyelinerManager(LockableItem owner)
	{
		super(new EyelinerCatalog(), owner);
	}

	@Override
	public void reset()
	{
	}

	@Override
	public void parseState(String state, int version, int level)
	{
		// An empty state string returns at once. Any exception from parsing or loading is caught
		// and dropped, leaving selected as it was.
		if (state.equals(""))
			return;
		try
		{
			JSONObject json = new JSONObject(state);
			loadFromJson(json, version, level);
			selected = (EyelinerItemState) getItem(json.optInt("a"));
		}
		catch (Exception ex) {}
	}

	@Override
	protected LockableItem createItem(Tile item)
	{
		return new EyelinerItemState(item, this);
	}

	@Override
	public JSONObject toJson()
	{
		JSONObject json = super.toJson();
		// A null base result is returned as is, without adding the selection.
		if (json == null)
			return null;
		try
		{
			if (selected != null)
				json.put("a", selected.getItemId());
		}
		catch (Exception ex) {}
		return json;
	}

}
