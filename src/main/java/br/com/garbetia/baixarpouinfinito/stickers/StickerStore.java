/*
 * Sticker collection backed by a StickerCatalog. It creates a StickerEntry for each tile, and
 * beside the base state it saves the selected sticker's item id under JSON key "a".
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import org.json.JSONObject;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class StickerStore extends ItemCollection
{
	public StickerEntry selected;

	public StickerStore()
    {
		super(new StickerCatalog(), null);
	}

	@Override
	protected LockableItem createItem(Tile data)
    {
		return (new StickerEntry(data, this));
	}

	@Override
	public void parseState(String state, int classVersion, int i)
    {
		// An empty state changes nothing; any exception during parsing or lookup is caught,
		// leaving whatever had been loaded before it.
		if (!state.equals(""))
        {
			try
            {
				JSONObject json = new JSONObject(state);
				
				loadFromJson(json, classVersion, i);
				// A missing "a" reads as 0 through optInt; the id is passed through owner.adjust
				// with the same version arguments before lookup.
				selected = (StickerEntry)getItem(owner.adjust(
						json.optInt("a"), classVersion, i));
			}
            catch (Exception e)
            {
            }
		}
	}

	@Override
	public JSONObject toJson()
    {
		JSONObject json = super.toJson();

		if (json != null)
        {
			try
            {
				if (selected != null)
                    json.put("a", selected.getItemId());
			}
            catch (Exception e)
            {
			}
		}

		return json;
	}

    @Override
    public void reset() {}
}
