/*
 * One eyeliner color within a tier, whose id is the tier value plus an index. Price, bonus and
 * quantity depend only on the tier, while color and display name come from getLevelsLeft, which is
 * getRank minus the tier value.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;

public class EyelinerItem extends Tile
{

	public EyelinerItem(Node group, int index)
	{
		// Index 5 in tier 200 yields id 205.
		super(group, group.getValue() + index);
	}

	private int getLevelsLeft()
	{
		return getRank() - group.getValue();
	}

	@Override
	public int getType()
	{
		return 7;
	}

	@Override
	public int getPrice(LockableItem state)
	{
		switch (group.getValue())
		{
		case 100:
			return 20;
		case 200:
			return 40;
		default:
			return 1;
		}
	}

	public int getColor()
	{
		int levels = getLevelsLeft();
		// A result of 18 maps to a fixed light grey and 1 to a fully transparent value; every
		// other result goes through ColorUtils.
		switch (levels)
		{
		case 18:
			return 0xFFEEEEEE;
		case 1:
			return 0x00000000;
		default:
			return ColorUtils.getColor(levels);
		}
	}

	@Override
	public int getBonus(LockableItem itemState)
	{
		// Tiers other than 100 and 200 get no bonus, just as their quantity is 0 and their price
		// 1.
		switch (group.getValue())
		{
		case 100:
			return 299;
		case 200:
			return 499;
		default:
			return 0;
		}
	}

	public String getDisplayName()
	{
		return App.getStringByName(ColorUtils.getColorName(getLevelsLeft()));
	}

	public int getQuantity()
	{
		switch (group.getValue())
		{
		case 100:
			return 3;
		case 200:
			return 6;
		default:
			return 0;
		}
	}

}
