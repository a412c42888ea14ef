/*
 * View click handler that only removes dialog 2 from the App.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;

class DismissDialog2Listener
implements View.OnClickListener {

	final App app;

	DismissDialog2Listener(App app) {
		this.app = app;
	}

	public void onClick(View v) {
		app.removeDialog(2);
	}

}
