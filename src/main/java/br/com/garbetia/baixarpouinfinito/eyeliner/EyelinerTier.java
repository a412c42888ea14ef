/*
 * One eyeliner tier keyed by its value, 100 or 200, which picks its thickness label key and builds
 * its color tiles.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class EyelinerTier extends Node
{

	public EyelinerTier(int intValue)
	{
		super(intValue);
	}

	private String thicknessKey()
	{
		switch (getValue())
		{
		case 100:
			return "thin";
		case 200:
			return "thick";
		default:
			return "";
		}
	}

	@Override
	public ArrayList<Node> getChildren()
	{
		return null;
	}

	@Override
	public ArrayList<Tile> getItems()
	{
		ArrayList<Tile> items = new ArrayList<Tile>();

		// Only tier 200 gets index 1, so it offers 19 items while tier 100 offers 18: indices 2 to
		// 20 are 19 values, minus index 18.
		if (getValue() == 200)
		{
			EyelinerItem item = new EyelinerItem(this, 1);
			items.add(item);
		}

		// index 18 is never offered as an item
		for (int i = 2; i <= 20; i++)
		{
			if (i != 18)
			{
				EyelinerItem item = new EyelinerItem(this, i);
				items.add(item);
			}
		}

		return items;
	}

	public String getThicknessLabel()
	{
		return App.getStringByName(thicknessKey());
	}

}
