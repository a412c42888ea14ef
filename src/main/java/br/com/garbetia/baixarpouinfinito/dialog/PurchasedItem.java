/*
 * Item with two flags of its own, owned and purchased, plus unlocked from LockableItem, which
 * together drive hasProgress, hasGems and hasBonus; the resetGems and resetBonus hooks that
 * ItemCollection calls while loading set them. toJson and fromJson store the flags as numeric keys
 * and recurse into each nested collection in items.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchasedItem extends LockableItem
{
    public boolean owned;
    public boolean purchased;

    public PurchasedItem(Tile tile, ItemCollection owner)
    {
        super(tile, owner);
    }

    @Override
    public JSONObject toJson()
    {
        JSONObject itemProps = null;
        try
        {
            // Returns null when no flag is set and no nested collection holds items; with owned
            // and purchased set and id 12 it gives {"i":12,"g":1,"b":1}.
            if (owned || purchased || unlocked)
            {
                itemProps = new JSONObject();
                itemProps.put("i", getItemId());
                if (owned) itemProps.put("g", 1);
                if (purchased) itemProps.put("b", 1);
                if (unlocked) itemProps.put("u", 1);
            }
            if (items != null)
            {
                for (ItemCollection group : items)
                {
                    if (group.size() > 0)
                    {
                        if (itemProps == null)
                        {
                            itemProps = new JSONObject();
                            itemProps.put("i", getItemId());
                        }
                        JSONObject value = group.toJson();
                        // Nested collections are stored as JSON strings under the owner tree's
                        // name.
                        if (value != null) itemProps.put(group.owner.getName(), value.toString());
                    }
                }
            }
        }
        catch (JSONException exc)
        {
        }
        return itemProps;
    }

    @Override
    public void fromJson(JSONObject props, int appVersion, int ecoVersion)
    {
        if (props.optInt("g") > 0) owned = true;
        // versions before 74 store the purchased flag under "o"
        if (props.optInt(ecoVersion < 74 ? "o" : "b") > 0) purchased = true;
        // "g" and "b" accept any positive value, but "u" must equal exactly 1.
        if (props.optInt("u") == 1) unlocked = true;
        if (items != null)
        {
            for (ItemCollection group : items)
            {
                String def = group.owner.getLabel(appVersion, ecoVersion);
                // An absent key yields an empty string from optString, which is still passed to
                // parseState.
                String value = props.optString(def);
                group.parseState(value, appVersion, ecoVersion);
            }
        }
    }

    @Override
    public void resetGems()
    {
        owned = true;
    }

    @Override
    public void resetBonus()
    {
        purchased = true;
    }

    /**
     * Clears only purchased and leaves owned as it is.
     */
    @Override
    public void resetSpeed()
    {
        purchased = false;
    }

    @Override
    public boolean hasProgress()
    {
        return owned || purchased;
    }

    @Override
    public boolean hasGems()
    {
        return owned;
    }

    @Override
    public boolean hasBonus()
    {
        return purchased;
    }
}
