/*
 * Rebuilds a pool row's icon and status label when a stage action completes.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class PoolItemCallback implements StageAction {
	final PoolItem item;
	
	PoolItemCallback(PoolItem pItem) {
		item = pItem;
	}
	
	@Override
	public void run() {
		item.refreshStatus();
	}
}
