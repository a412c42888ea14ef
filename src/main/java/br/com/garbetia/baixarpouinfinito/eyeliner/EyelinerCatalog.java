/*
 * Describes the eyeliner catalog as a tree of two tiers, 100 and 200, under the item tree value 7.
 * Any item id maps to a tier by rounding down to the hundred, and selectability depends only on
 * the raw id.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class EyelinerCatalog extends ItemTree
{

	public EyelinerCatalog()
	{
		super(7);
	}

	@Override
	public Node getNode(int itemId)
	{
		// tiers are grouped by hundreds
		int groupId = itemId / 100 * 100;
		return new EyelinerTier(groupId);
	}

	@Override
	public String getLabel(int depth, int itemId)
	{
		return getName();
	}

	@Override
	public ArrayList<Node> getSubNodes()
	{
		ArrayList<Node> subGroups = new ArrayList<Node>();
		subGroups.add(new EyelinerTier(100));
		subGroups.add(new EyelinerTier(200));

		return subGroups;
	}

	@Override
	public boolean isSelectable(int depth, int itemId)
	{
		return itemId >= 166;
	}

	@Override
	public ArrayList<Tile> getItems()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return "eyeliners";
	}

	@Override
	public boolean isLocked()
	{
		return true;
	}

}
