/*
 * Scrolling list of pool rows for one type. Its title is the localized type key, and its rows come
 * from the catalog.
 */
package br.com.garbetia.baixarpouinfinito.pools;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.config.GameState;

import java.util.ArrayList;

public class PoolList extends ScrollList {
	private int type;
	
	public PoolList(App pApp, GameState pScreen, OutsideView pView, Dialog2 pParent, int pType) {
		// For type 100 the title is the localized "pools"; for other types the key is empty.
		super(pApp, pScreen, pView, pParent, true, pApp.getLocalizedName(Pool.typeKey(pType)));
		type = pType;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> lList = new ArrayList<Item>();
		// Only catalog stages that pass the type filter become rows, and each one is cast to Pool.
		for (Stage lStage : screen.poolCatalog.filterByType(type)) {
			lList.add(new PoolItem(this, (Pool)lStage));
		}
		return lList;
	}
	
}
