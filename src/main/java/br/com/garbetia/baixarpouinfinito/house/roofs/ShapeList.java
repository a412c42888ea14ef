/*
 * First step of the roof menu: lists one ShapeItem per roof outline.
 */
package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

import java.util.ArrayList;

public class ShapeList extends ScrollList {
	public ShapeList(App app, GameState screen, OutsideView view, Dialog2 dialog) {
		super(app, screen, view, dialog, true, app.getString(R.string.select_shape));
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		
		// Values 1000–7000 are the shape cases in PathStyle.createPath and the thousands part of
		// every index PathStyleList creates; adding a shape means adding it here, there and in
		// that constructor's loop.
		items.add(new ShapeItem(this, 1000));
		items.add(new ShapeItem(this, 2000));
		items.add(new ShapeItem(this, 3000));
		items.add(new ShapeItem(this, 4000));
		items.add(new ShapeItem(this, 5000));
		items.add(new ShapeItem(this, 6000));
		items.add(new ShapeItem(this, 7000));
		
		return items;
	}
}
