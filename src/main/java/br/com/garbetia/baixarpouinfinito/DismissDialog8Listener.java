/*
 * Dialog button handler that only removes dialog 8, whichever button was pressed.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

class DismissDialog8Listener
implements DialogInterface.OnClickListener {

	final App app;

	DismissDialog8Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(8);
	}

}
