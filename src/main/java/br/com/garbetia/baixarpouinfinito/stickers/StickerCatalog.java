/*
 * Item tree of type 21 for stickers. The root exposes five categories, 1000 through 5000, and has
 * no stickers of its own. getNode maps a sticker id back to the category node that holds it, and
 * the tree always reports itself as locked.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.StickerAssets;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class StickerCatalog extends ItemTree
{
	public StickerCatalog()
    {
		super(21);
	}

	@Override
	public boolean isLocked()
    {
		return true;
	}

	@Override
	public Node getNode(int id)
    {
		// The low three digits are the segment; id 7108 gives segment 108 and node 108, while
		// 23900 gives 900, an asset sticker whose asset number is 23.
		int value = (id % 1000);

		// asset stickers are grouped into the categories 3000, 4000 and 5000
		if (value == 900)
        {
			switch (StickerAssets.categoryOf(id / 1000))
            {
				case 1:
					value = 3000;
					break;
				case 2:
					value = 4000;
					break;
				default:
					value = 5000;
					break;
			}
		}

		return new StickerCategory(value);
	}
	@Override
	public String getName()
    {
		return "stickers";
	}

	@Override
	public String getLabel(int itemId, int id)
    {
		return getName();
	}

	@Override
	public boolean isSelectable(int id, int itemId)
    {
		// Only the item id is checked; anything below 187 is not selectable.
		return (itemId >= 187);
	}

	@Override
	public ArrayList<Node> getSubNodes()
    {
		ArrayList<Node> out = new ArrayList<Node>();

		out.add(new StickerCategory(1000));
		out.add(new StickerCategory(2000));
		out.add(new StickerCategory(3000));
		out.add(new StickerCategory(4000));
		out.add(new StickerCategory(5000));

		return out;
	}

	@Override
	public ArrayList<Tile> getItems()
    {
		// Null because the root holds categories, not stickers.
		return null;
	}
}
