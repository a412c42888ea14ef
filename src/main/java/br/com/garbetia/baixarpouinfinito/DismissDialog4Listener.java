/*
 * View click handler that only removes dialog 4 from the App.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;

class DismissDialog4Listener
implements View.OnClickListener {

	final App app;

	DismissDialog4Listener(App app) {
		this.app = app;
	}

	public void onClick(View v) {
		app.removeDialog(4);
	}

}
