/*
 * Scrollable list of scene rows: it filters the catalog by its world number, builds one SceneItem
 * per stage found, then starts an ItemLoader so the pictures load off the calling thread. The list
 * is returned right away.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class WorldMenu extends ScrollList {
	private int world;

	public WorldMenu(App app, GameState screen, OutsideView view, Dialog2 parent, int world) {
		// The title is the localized scenes folder name, which is the same for every world.
		super(app, screen, view, parent, true, app.getLocalizedName(Scene.assetFolder(world)));
		this.world = world;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		ArrayList<Stage> stages = screen.sceneCatalog.filterByType(world);
		for (Stage stage : stages) {
			items.add(new SceneItem(this, (Scene) stage));
		}

		ItemLoader loader = new ItemLoader(this, items);
		// Rows can be drawn before their pictures arrive, since the loader runs alongside the list
		// that is returned.
		loader.start();
		return items;
	}

}
