/*
 * View click handler that only removes dialog 10 from the App.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;

class DismissDialog10Listener
implements View.OnClickListener {

	final App app;

	DismissDialog10Listener(App app) {
		this.app = app;
	}

	public void onClick(View v) {
		app.removeDialog(10);
	}

}
