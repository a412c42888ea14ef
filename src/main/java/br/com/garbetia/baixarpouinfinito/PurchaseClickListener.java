/*
 * Closes dialog 4 and fetches data for the saved email; PurchaseCallback then reopens the password
 * dialog.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;

class PurchaseClickListener
implements View.OnClickListener {

	final App app;

	PurchaseClickListener(App app) {
		this.app = app;
	}

	public void onClick(View v) {
		app.removeDialog(4);
		app.session.fetchWithCallback(app.passwordEmail, new PurchaseCallback(this));
	}

}
