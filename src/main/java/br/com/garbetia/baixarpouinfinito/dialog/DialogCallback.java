/*
 * Choice listener that, whatever index it receives, puts the view back on the stored dialog; Stage
 * hands it to NotEnoughCoinsDialog when coins fall short.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;

class DialogCallback implements ChoiceListener {

	final Stage stage;
	final AppView view;
	final Dialog2 dialog;
	
	DialogCallback(Stage stage, AppView view, Dialog2 dialog) {
		this.stage = stage;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onChoice(int which) {
		view.setScreen(dialog);
	}
}
