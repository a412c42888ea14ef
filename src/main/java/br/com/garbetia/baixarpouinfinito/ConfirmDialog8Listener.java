/*
 * Button handler for dialog 8: it closes that dialog, then opens a notice dialog with the primary
 * title and message picked by the App's dialogTitleId and dialogMessageId.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.DialogInterface;

import br.com.garbetia.baixarpouinfinito.dialogs.NoticeTexts;

class ConfirmDialog8Listener
implements DialogInterface.OnClickListener {

	final App app;

	ConfirmDialog8Listener(App app) {
		this.app = app;
	}

	public void onClick(DialogInterface dialog, int which) {
		app.removeDialog(8);
		app.showNoticeDialog(NoticeTexts.primaryTitle(app.dialogTitleId), NoticeTexts.primaryMessage(app.dialogMessageId), true);
	}

}
