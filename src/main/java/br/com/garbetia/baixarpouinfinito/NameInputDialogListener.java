/*
 * Submits dialog 10's text to pendingCallback and closes the dialog only if the callback returns
 * true. Empty text is submitted only while shareFlag is set.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;
import android.widget.EditText;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

class NameInputDialogListener
implements View.OnClickListener {

	final App app;
	final EditText input;

	NameInputDialogListener(App app, EditText input) {
		this.app = app;
		this.input = input;
	}

	public void onClick(View v) {
		var text = Utils.normalizeSpaces(input.getText().toString());
		if (app.shareFlag || !text.equals(""))
			if (app.pendingCallback.test(text))
				app.removeDialog(10);
	}

}
