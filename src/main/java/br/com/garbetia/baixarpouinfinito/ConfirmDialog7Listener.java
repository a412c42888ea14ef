/*
 * Button handler for dialog 7: it closes that dialog, then opens a confirm dialog with the primary
 * title and message picked by the App's current dialogTitleId and dialogMessageId.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

import br.com.garbetia.baixarpouinfinito.dialogs.ConfirmTexts;

class ConfirmDialog7Listener
implements DialogInterface.OnClickListener {

	final App app;

	ConfirmDialog7Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(7);
		app.showConfirmDialog(ConfirmTexts.primaryTitle(app.dialogTitleId), ConfirmTexts.primaryMessage(app.dialogMessageId), true);
	}

}
