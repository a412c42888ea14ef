/*
 * Stage action that, when run, rebuilds the icon and status text of its SoapShopItem.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class SoapRefreshListener
implements StageAction
{
	
	final SoapShopItem item;
	SoapRefreshListener(SoapShopItem shopItem)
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
