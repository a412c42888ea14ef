/*
 * Third step of the roof menu: it lists a TileItem for each style of one shape and tile group,
 * then starts an ItemLoader so tile images load while the list is already usable.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class TileList extends ScrollList {
	private int tileStyle;
	private int offset;
	
	/**
	 * size holds the shape value passed on from RoofItem's style, not a count.
	 */
	public TileList(App app, GameState screen, OutsideView outside, Dialog2 dialog, int group, int size) {
		super(app, screen, outside, dialog, true, App.getStringByName(PathStyle.getTileTitle(group)));
		this.tileStyle = group;
		this.offset = size;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// offset + tileStyle is the shape+group sum used as the first PathStyle argument in
		// PathStyleList, e.g. 6000 + 100 = 6100 for trapezoid styles in group 100.
		for (Stage c : screen.styleList.filterByType(offset + tileStyle)) {
			items.add(new TileItem(this, (PathStyle)c));
		}

		// tile bitmaps are loaded in the background
		ItemLoader loader = new ItemLoader(this, items);
		// The list is returned without waiting; each cell draws its plain colour until the thread
		// reaches it.
		loader.start();
		
		return items;
	}
}
