package br.com.garbetia.baixarpouinfinito.goal.ui;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

/**
 * StageAction that re-runs refreshLabels on the one card it was built with.
 */
class GoalRefresher implements StageAction {

	final GoalCard card;

	GoalRefresher(final GoalCard f) {
		card = f;
	}

	@Override
	public void run() {
		card.refreshLabels();
	}
}
