package br.com.garbetia.baixarpouinfinito.floater.ui;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

/**
 * StageAction that re-runs refreshLabels on the one card it was built with.
 */
class FloaterRefresher implements StageAction {

	final FloaterCard card;

	FloaterRefresher(final FloaterCard f) {
		card = f;
	}

	@Override
	public void run() {
		card.refreshLabels();
	}
}
