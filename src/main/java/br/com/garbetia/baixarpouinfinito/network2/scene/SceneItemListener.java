/*
 * Callback handed to the locked dialog that rebuilds its scene item's badge when run.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class SceneItemListener implements StageAction {
	final SceneItem item;

	SceneItemListener(SceneItem item) {
		this.item = item;
	}

	@Override
	public void run() {
		item.updateBadge();
	}
}
