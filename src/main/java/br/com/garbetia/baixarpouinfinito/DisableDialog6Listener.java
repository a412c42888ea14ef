/*
 * Closes dialog 6, reports false to the App's confirmCallback and clears it; the callback must be
 * set before the click.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

class DisableDialog6Listener
implements DialogInterface.OnClickListener {

	final App app;

	DisableDialog6Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(6);
		app.confirmCallback.onToggle(false);
		app.confirmCallback = null;
	}

}
