/*
 * Stage action that, when run, rebuilds the icon and status text of the ShowerShopItem it was
 * given.
 */
package br.com.garbetia.baixarpouinfinito.shower;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class ShowerRefreshListener
implements StageAction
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
