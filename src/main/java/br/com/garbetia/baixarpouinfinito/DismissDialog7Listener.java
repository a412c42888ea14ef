/*
 * Dialog button handler that only removes dialog 7, whichever button was pressed.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

class DismissDialog7Listener
implements DialogInterface.OnClickListener {

	final App app;

	DismissDialog7Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(7);
	}

}
