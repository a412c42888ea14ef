/*
 * Keeps one group's items in a sparse map keyed by item id and converts them to and from JSON.
 * Items come from the subclass's createItem, using Tile data found through the owning ItemTree,
 * which also adjusts stored ids for the app and economy versions and, through isSelectable and
 * isLocked, picks which of two formats is read and written. One format holds id lists "b", "g" and
 * "u" for the three flags, the other an "i" array of each item's own JSON object. Some lookup
 * helpers store the item they create and others only return it, so callers must choose by whether
 * the item should be kept.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one group's items keyed by getItemId(). Subclasses create the concrete item type and
 * parse the stored state.
 */
public abstract class ItemCollection
{
    /**
     * One item per id; put replaces any item already stored under the same id.
     */
    private SparseArray<LockableItem> itemsByKey;
    public ItemTree owner;
    public LockableItem ownerItem;

    public ItemCollection(ItemTree owner, LockableItem ownerItem)
    {
        this.owner = owner;
        this.ownerItem = ownerItem;
        itemsByKey = new SparseArray<LockableItem>();
    }

    protected LockableItem loadItem(int id)
    {
        // Looks up by resource id, then creates, flags and stores the item through
        // createAndRegister; null when no Tile matches.
        return createAndRegister(owner.findItemById(id));
    }

    protected LockableItem loadItemWith(int id, SparseArray<ArrayList<Tile>> childCache,
                                        SparseArray<ArrayList<Node>> childTiles)
    {
        // The two caches are passed on to findItem so repeated lookups can share them.
        return createAndRegister(owner.findItem(id, childCache, childTiles));
    }

    protected abstract LockableItem createItem(Tile data);

    public abstract void reset();

    public void addItem(LockableItem item)
    {
        itemsByKey.put(item.getItemId(), item);
    }

    public abstract void parseState(String data, int appVersion, int ecoVersion);

    /**
     * Both caches are made once per call and shared by every lookup below. Any exception ends
     * parsing silently, leaving items already added in the map.
     */
    protected void loadFromJson(JSONObject data, int appVersion, int ecoVersion)
    {
        try
        {
            SparseArray<ArrayList<Tile>> childCache = new SparseArray<ArrayList<Tile>>();
            SparseArray<ArrayList<Node>> childTiles = new SparseArray<ArrayList<Node>>();
            LockableItem item;
            // The flag-list format is read when the owner reports selectable for these versions;
            // otherwise each item is restored from its own JSON object.
            if (owner.isSelectable(appVersion, ecoVersion))
            {
                int len;
                int id;
                JSONArray array = data.optJSONArray("b");
                if (array != null)
                {
                    len = array.length();
                    for (int i = 0; i < len; i++)
                    {
                        // Stored ids go through adjust before lookup, so data saved under older
                        // versions resolves to current ids; ids with no Tile are skipped.
                        id = owner.adjust(array.optInt(i), appVersion, ecoVersion);
                        Tile t = owner.findItem(id, childCache, childTiles);
                        if (t != null)
                        {
                            // The "b" pass always creates a fresh item, replacing any stored one,
                            // so it must run before "g" and "u", which reuse items already
                            // present; in the reverse order their flags would be lost.
                            item = createItem(t);
                            item.resetBonus();
                            addItem(item);
                        }
                    }
                }
                array = data.optJSONArray("g");
                if (array != null)
                {
                    len = array.length();
                    for (int i = 0; i < len; i++)
                    {
                        id = owner.adjust(array.optInt(i), appVersion, ecoVersion);
                        Tile t = owner.findItem(id, childCache, childTiles);
                        if (t != null)
                        {
                            // Reuses the item from an earlier pass when the same id appears in
                            // several lists, so one item can carry several flags.
                            item = getItem(id);
                            if (item == null)
                            {
                                item = createItem(t);
                                addItem(item);
                            }
                            item.resetGems();
                        }
                    }
                }
                array = data.optJSONArray("u");
                if (array != null)
                {
                    len = array.length();
                    for (int i = 0; i < len; i++)
                    {
                        id = owner.adjust(array.optInt(i), appVersion, ecoVersion);
                        Tile t = owner.findItem(id, childCache, childTiles);
                        if (t != null)
                        {
                            item = getItem(id);
                            if (item == null)
                            {
                                item = createItem(t);
                                addItem(item);
                            }
                            item.unlocked = true;
                        }
                    }
                }
            }
            else
            {
                JSONArray array = data.optJSONArray("i");
                if (array != null)
                {
                    int length = array.length();
                    for (int i = 0; i < length; i++)
                    {
                        // Each entry is an object whose "i" holds the id; the rest is read by the
                        // item's fromJson.
                        JSONObject item2 = array.optJSONObject(i);
                        int id = owner.adjust(item2.optInt("i"), appVersion, ecoVersion);
                        Tile t = owner.findItem(id, childCache, childTiles);
                        if (t != null)
                        {
                            item = createItem(t);
                            item.fromJson(item2, appVersion, ecoVersion);
                            addItem(item);
                        }
                    }
                }
            }
        }
        catch (Exception exc)
        {
        }
    }

    public LockableItem getItem(int id)
    {
        return itemsByKey.get(id);
    }

    public LockableItem getItemFor(int id, SparseArray<ArrayList<Tile>> childCache,
                                   SparseArray<ArrayList<Node>> childTiles)
    {
        return getOrCreate(owner.findItem(id, childCache, childTiles));
    }

    /**
     * Returns null for an empty collection or on failure. When the owner is locked, ids go into
     * flag lists and each key is written only if non-empty, so item 5 with bonus and unlocked plus
     * item 9 with gems gives {"b":[5],"g":[9],"u":[5]}. Otherwise each item's own JSON goes into
     * "i", skipping nulls, so "i" may be an empty array.
     */
    public JSONObject toJson()
    {
        try
        {
            if (itemsByKey.size() > 0)
            {
                JSONObject output = new JSONObject();
                if (owner.isLocked())
                {
                    LockableItem item;
                    int total = itemsByKey.size();
                    JSONArray listBonus = null;
                    JSONArray listGems = null;
                    JSONArray listUnlocks = null;
                    for (int index = 0; index < total; index++)
                    {
                        item = itemsByKey.valueAt(index);
                        if (item.hasBonus())
                        {
                            if (listBonus == null) listBonus = new JSONArray();
                            listBonus.put(item.getItemId());
                        }
                        if (item.hasGems())
                        {
                            if (listGems == null) listGems = new JSONArray();
                            listGems.put(item.getItemId());
                        }
                        if (item.unlocked)
                        {
                            if (listUnlocks == null) listUnlocks = new JSONArray();
                            listUnlocks.put(item.getItemId());
                        }
                    }
                    if (listBonus != null) output.put("b", listBonus);
                    if (listGems != null) output.put("g", listGems);
                    if (listUnlocks != null) output.put("u", listUnlocks);
                }
                else
                {
                    int total = itemsByKey.size();
                    JSONArray list = new JSONArray();
                    for (int index = 0; index < total; index++)
                    {
                        JSONObject result = itemsByKey.valueAt(index).toJson();
                        if (result != null) list.put(result);
                    }
                    output.put("i", list);
                }
                return output;
            }
            else
                return null;
        }
        catch (Exception exc)
        {
            return null;
        }
    }

    public void addIfAbsent(LockableItem item)
    {
        // Keeps the first item stored under an id, so a later item with the same id is ignored,
        // unlike addItem.
        int currentTime = item.getItemId();
        LockableItem exists = getItem(currentTime);
        if (exists == null) itemsByKey.put(currentTime, item);
    }

    public LockableItem getItemByResource(int id)
    {
        return getOrCreate(owner.findItemById(id));
    }

    /**
     * Returns the stored item keyed by the tile's rank, or a new item that is not stored; null
     * when data is null.
     */
    public LockableItem getOrCreate(Tile data)
    {
        LockableItem item;
        if (data == null)
            item = null;
        else
        {
            item = getItem(data.getRank());
            if (item == null) item = createItem(data);
        }
        return item;
    }

    /**
     * Unlike getOrCreate, always makes a new item, marks it with resetGems, calls tickItems and
     * stores it, replacing any item with the same id.
     */
    protected LockableItem createAndRegister(Tile data)
    {
        LockableItem item;
        if (data == null)
            item = null;
        else
        {
            item = createItem(data);
            item.resetGems();
            item.tickItems();
            addItem(item);
        }
        return item;
    }

    /**
     * Collects items whose hasProgress is true, in ascending key order as SparseArray iterates.
     */
    public ArrayList<LockableItem> getOwnedItems()
    {
        ArrayList<LockableItem> availableItems = new ArrayList<LockableItem>();
        int total = itemsByKey.size();
        for (int index = 0; index < total; index++)
        {
            LockableItem item = itemsByKey.valueAt(index);
            if (item.hasProgress()) availableItems.add(item);
        }
        return availableItems;
    }

    public int size()
    {
        return itemsByKey.size();
    }
}
