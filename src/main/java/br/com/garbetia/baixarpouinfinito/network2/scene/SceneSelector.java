/*
 * Dialog for browsing scenes, starting from the one passed in; looking up each title also previews
 * that scene in the outside view. Choosing a scene makes it the catalog's current scene and
 * refreshes the character. Closing puts the view back on the current scene, undoing any preview
 * that was not chosen.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class SceneSelector extends ItemDialog2 {

	public SceneSelector(App app, GameState screen, OutsideView view, Dialog2 parent, Scene currentItem) {
		super(app, screen, view, parent, currentItem, false);
	}

	@Override
	protected String titleFor(Stage item) {
		Scene scene = (Scene) item;
		((OutsideView) view).setScene(scene);
		return scene.getTitle(app);
	}

	@Override
	protected void onItemChosen(Stage item, boolean isSelection) {
		// Marks the state dirty only when the choice actually changes.
		if (screen.sceneCatalog.currentScene != (Scene) item) {
			screen.sceneCatalog.currentScene = (Scene) item;
			screen.dirty = true;
		}
		((OutsideView) view).pou.refresh();

		super.onItemChosen(item, isSelection);
	}

	@Override
	public void fireClose() {
		((OutsideView) view).setScene(screen.sceneCatalog.currentScene);
		super.fireClose();
	}

}
