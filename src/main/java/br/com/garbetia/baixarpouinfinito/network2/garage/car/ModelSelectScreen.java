/*
 * Model selection list with one row per tile of the storage's owner tree. Each row is backed by
 * that tile's car state, created if absent, and shares the pet's car sprite.
 */
package br.com.garbetia.baixarpouinfinito.network2.garage.car;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;

public class ModelSelectScreen extends ScrollList {
	private CharacterSprite pou;
	public ModelSelectScreen(App app, GameState screen,
			AppView view, Dialog2 parent, CharacterSprite pou) {
		super(app, screen, view, parent, true, app.getString(R.string.select_model));
		this.pou = pou;
	}
	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		CarStorage carStorage = screen.carStorage;
		for (Tile item : carStorage.owner.getItems()) {
			items.add(new CarModelItem(this, (CarState)
					carStorage.getOrCreate(item), pou));
		}
		// The previews are built on a separate thread, started before the list is returned. Rows
		// first show only their names and pick up a preview once layoutItems finishes for them.
		new ModelLoaderThread(this, items).start();
		return items;
	}
}
