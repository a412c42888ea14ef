/*
 * Closes dialog 9 and runs the App's pending action once; it is cleared afterwards, so a later
 * click runs nothing.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

class ConfirmDialog9Listener
implements DialogInterface.OnClickListener {

	final App app;

	ConfirmDialog9Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(9);
		if (app.pendingListener != null) {
			app.pendingListener.run();
			app.pendingListener = null;
		}
	}

}
