/*
 * Button handler for dialog 8: it closes that dialog, then opens a notice dialog with the
 * secondary title and message picked by the App's dialogTitleId and dialogMessageId.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

import br.com.garbetia.baixarpouinfinito.dialogs.NoticeTexts;

class ConfirmDialog8AltListener
implements DialogInterface.OnClickListener {

	final App app;

	ConfirmDialog8AltListener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(8);
		app.showNoticeDialog(NoticeTexts.secondaryTitle(app.dialogTitleId), NoticeTexts.secondaryMessage(app.dialogMessageId), true);
	}

}
