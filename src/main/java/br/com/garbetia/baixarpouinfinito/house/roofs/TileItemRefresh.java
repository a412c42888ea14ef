/*
 * Adapter that lets a StageAction caller rerun TileItem.refresh on the cell that created it.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class TileItemRefresh implements StageAction {
	final TileItem owner;
	
	TileItemRefresh(TileItem owner) {
		this.owner = owner; 
	}

	@Override
	public void run() {
		owner.refresh();
	}
}
