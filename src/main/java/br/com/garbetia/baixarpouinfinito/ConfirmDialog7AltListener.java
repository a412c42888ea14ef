/*
 * Button handler for dialog 7: it closes that dialog, then opens a confirm dialog with the
 * secondary title and message picked by the App's current dialogTitleId and dialogMessageId.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

import br.com.garbetia.baixarpouinfinito.dialogs.ConfirmTexts;

class ConfirmDialog7AltListener
implements DialogInterface.OnClickListener {

	final App app;

	ConfirmDialog7AltListener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(7);
		app.showConfirmDialog(ConfirmTexts.secondaryTitle(app.dialogTitleId), ConfirmTexts.secondaryMessage(app.dialogMessageId), true);
	}

}
