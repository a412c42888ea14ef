/*
 * Purchase state for one eyeliner tile, created by the manager's createItem; getItem returns the
 * manager field cast to EyelinerItem.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class EyelinerItemState extends PurchasedItem
{

	public EyelinerItemState(Tile item, ItemCollection manager)
	{
		super(item, manager);
	}

	public EyelinerItem getItem()
	{
		return (EyelinerItem) this.manager;
	}

}
