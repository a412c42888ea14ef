/*
 * View click handler that only removes dialog 3 from the App.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;

class DismissDialog3Listener
implements View.OnClickListener {

	final App app;

	DismissDialog3Listener(App app) {
		this.app = app;
	}

	public void onClick(View v) {
		app.removeDialog(3);
	}

}
