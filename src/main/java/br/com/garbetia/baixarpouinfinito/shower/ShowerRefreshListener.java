package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.dialog.Action;

/**
 * Rebuilds a shop row's status icon and caption when run.
 */
class ShowerRefreshListener
implements Action
{
	
	final ShowerShopItem item;
	ShowerRefreshListener(ShowerShopItem shopItem)
	{
		
		super();
		item = shopItem;
	}
	
	@Override
	
	public void run()
	{
		item.refreshLabels();
	}
}
