/*
 * Closes dialog 6, reports true to the App's confirmCallback and clears it; the callback must be
 * set before the click.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

class EnableDialog6Listener
implements DialogInterface.OnClickListener {

	final App app;

	EnableDialog6Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(6);
		app.confirmCallback.onToggle(true);
		app.confirmCallback = null;
	}
	
}
