/*
 * Item dialog for choosing a goal. titleFor previews each item it titles on the OutsideView,
 * onItemChosen stores the choice in the game state's goal collection and refreshes the pou, and
 * fireClose puts the stored selection back on the view before closing.
 */
package br.com.garbetia.baixarpouinfinito.goal.ui;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class GoalPicker extends ItemDialog2 {

	public GoalPicker(final App v, final GameState screen, final OutsideView parent, final Dialog2 caller, final GoalItem s) {
		super(v, screen, parent, caller, s, false);
	}

	@Override
	protected String titleFor(final Stage s) {
		// Computing a title also shows this goal on the view, as a preview.
		final GoalItem l = (GoalItem) s;
		((OutsideView) view).setGoal(l);
		return l.getLabel(app);
	}

	@Override
	protected void onItemChosen(final Stage s, final boolean fire) {
		if (screen.goals.selected != (GoalItem) s)
			screen.goals.selected = (GoalItem) s;
		// The pou is refreshed only for an OutsideView host, before the base class handles the
		// choice.
		if (view instanceof OutsideView)
			((OutsideView) view).pou.refresh();
		super.onItemChosen(s, fire);
	}

	@Override
	public void fireClose() {
		((OutsideView) view).setGoal(screen.goals.selected);
		super.fireClose();
	}
}
