/*
 * Confirms dialog 3's text field. The text is passed through Utils.normalizeSpaces, and only a
 * non-empty value that Utils.isValidEmail accepts closes the dialog and goes to nicknameUser,
 * which is then cleared; anything else leaves the dialog open.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;
import android.widget.EditText;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

class NameInputConfirmListener
implements View.OnClickListener {

	final App app;
	final EditText input;

	NameInputConfirmListener(App app, EditText input) {
		this.app = app;
		this.input = input;
	}

	public void onClick(View v) {
		var emailRaw = Utils.normalizeSpaces(input.getText().toString());
		if (!emailRaw.equals("") && Utils.isValidEmail(emailRaw)) {
			app.removeDialog(3);
			app.nicknameUser.onText(emailRaw);
			app.nicknameUser = null;
		}
	}

}
