/*
 * Category node in the sticker tree, identified by an integer value. Roots 1000 and 2000 have
 * shape segments as children (101–118 and 119–135), and each segment below 900 yields twenty
 * stickers, one per colour number 1–20. Roots 3000, 4000 and 5000 each yield one consecutive third
 * of the asset stickers. renderBitmap chooses a representative sticker id and asks the tree for
 * its image, which CategoryItem shows as the preview.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.StickerAssets;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;
import java.util.List;

public class StickerCategory extends Node
{
    public StickerCategory(int value)
    {
        super(value);
    }

    /**
     * Low three digits: 108 gives 108, 3000 gives 0, 23900 gives 900.
     */
    private int getSubId(int value)
    {
        return value % 1000;
    }

    /**
     * Digit groups above the thousands; part 1 is (value/1000) % 100, so 7108 gives 7 and any
     * value below 1000 gives 0.
     */
    private int getSegment(int value, int part)
    {
        int value2 = value / 1000;
        
        return (part == 1 ? value2 % 100 : part == 2 ? (value2 / 1000) % 100
            : value2 / 100000);
    }

    /**
     * Only roots get a folder name: 1000 has subId 0 and maps to shapes, while a segment such as
     * 108 matches no case and keeps the empty name.
     */
    private String getFolder(int value, int subId)
    {
        String name = "";
        if (subId == value || subId == 0)
            switch (value)
            {
                case 1000:
                case 2000:
                    name = "shapes";
                    break;
                
                case 3000:
                case 4000:
                case 5000:
                    name = "countries";
                    break;
            }
        return name;
    }

    private boolean isBasic(int id)
    {
        return (id < 900);
    }

    public Bitmap renderBitmap(ItemTree tree,
            SparseArray<ArrayList<Tile>> cache,
            SparseArray<ArrayList<Node>> cache2)
    {
        int id = getValue();
        int value = getSubId(id);
        int value2 = 0;
        // Roots and bare segments take this branch; for example 4000 previews asset 23 (key 23900)
        // and 1000 previews shape 108 in colour 1 (1108).
        if (value == id || value == 0)
        {
            switch (id)
            {
                case 1000:
                    value2 = StickerItem.makeStickerId(108, 1);
                    break;
                case 2000:
                    value2 = StickerItem.makeStickerId(130, 1);
                    break;
                
                case 3000:
                    value2 = StickerItem.makeStickerKey(900, 7);
                    break;
                case 4000:
                    value2 = StickerItem.makeStickerKey(900, 23);
                    break;
                case 5000:
                    value2 = StickerItem.makeStickerKey(900, 2);
                    break;
            }
        }

        // When no case set value2, as for segment 119, the preview is that segment in colour 1,
        // here 1119; if the tree finds no item, the result is a null bitmap.
        StickerItem item = (StickerItem)tree.findItem((value2 == 0 ?
            StickerItem.makeStickerId(value, 1) : value2), cache, cache2);
        return (item != null ? item.getImage() : null);
    }

    @Override
    public ArrayList<Node> getChildren()
    {
        ArrayList<Node> items = null;
        int baseId = getValue();
        int value = baseId;
        int i;
        // Only the two shape roots have children, 18 and 17 segments; every other value returns
        // null, which callers treat as a leaf.
        if (value == 1000)
        {
            items = new ArrayList<Node>();
            for (i = 101; i <= 118; i++)
                items.add(new StickerCategory(i));
        }
        else if (value == 2000)
        {
            items = new ArrayList<Node>();
            for (i = 119; i <= 135; i++)
                items.add(new StickerCategory(i));
        }
        return items;
    }

    @Override
    public ArrayList<Tile> getItems()
    {
        ArrayList<Tile> items = null;

        int baseId = getValue();
        int value = getSubId(baseId);
        int value2;
        // Matches bare segments only: 108 passes (subId 108, below 900, part 1 is 0), while 1000
        // fails on subId 0 and 7108 fails because part 1 is 7.
        if (value != 0 && isBasic(value) && getSegment(baseId, 1) == 0)
        {
            items = new ArrayList<Tile>();
            for (value2 = 1; value2 <= 20; value2++)
                items.add(new StickerItem(this, StickerItem.makeStickerId(
                    baseId, value2)));
        }

        switch (baseId)
        {
            case 3000:
            case 4000:
            case 5000:
                items = new ArrayList<Tile>();

                List<Integer> cache = StickerAssets.listIds(null);

                // the asset list is split into three consecutive thirds
                int i, end;
                // Inclusive bounds over the list size n; with n = 9 the three roots get indices
                // 0–3, 4–6 and 7–8.
                if (baseId == 3000)
                {
                    i = 0;
                    end = (cache.size() / 3);
                }
                else if (baseId == 4000)
                {
                    i = (cache.size() / 3) + 1;
                    end = (2 * cache.size() / 3);
                }
                else
                {
                    i = (2 * cache.size() / 3) + 1;
                    end = (cache.size() - 1);
                }

                for (; i <= end; i++)
                    items.add(new StickerItem(this, StickerItem.makeStickerKey(900, cache.get(i))));
                break;
        }

        return items;
    }

    public String getDisplayName()
    {
        String title = getTitle();
        // Segments have no folder name, so when getTitle gives an empty string the select_color
        // text is shown instead.
        if (title.equals(""))
            title = App.getStringById(R.string.select_color);
        return title;
    }

    public String getTitle()
    {
        int id = getValue();
        return App.getStringByName(getFolder(id, getSubId(id)));
    }
}
