/*
 * Item dialog for choosing a cloud. Building a title also previews that cloud on the outside view.
 * Choosing a cloud stores it as the shop's selected cloud and calls react() on the view's pou.
 * Closing puts the selected cloud back on the view, which undoes any preview that was not chosen.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class CloudSelectScene extends ItemDialog2 {
	public CloudSelectScene(App app, GameState state,
			OutsideView outside, Dialog2 dialog, Cloud cloud) {
		super(app, state, outside, dialog, cloud, false);
		// Set after super so it overrides whatever the base constructor left in active.
		this.active = false;
	}

	@Override
	protected String titleFor(Stage stage) {
		Cloud cloud = (Cloud) stage;
		((OutsideView) this.view).setCloud(cloud);
		return cloud.localizedName(this.app);
	}

	@Override
	protected void onItemChosen(Stage stage, boolean confirmed) {
		// This is a reference comparison, so the store is skipped only when that same object is
		// already selected.
		if (this.screen.shop.selectedCloud != ((Cloud) stage)) {
			this.screen.shop.selectedCloud = ((Cloud) stage);
		}
		if ((this.view instanceof OutsideView)) {
			((OutsideView) this.view).pou.react();
		}
		// The base handling runs only after the selection is stored.
		super.onItemChosen(stage, confirmed);
	}

	@Override
	public void fireClose() {
		((OutsideView) this.view)
				.setCloud(this.screen.shop.selectedCloud);
		super.fireClose();
	}
}
