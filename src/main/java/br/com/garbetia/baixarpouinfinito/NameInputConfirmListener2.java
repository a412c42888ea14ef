/*
 * Confirms dialog 4's field. After Utils.normalizeSpaces, a non-empty value closes the dialog and
 * goes to passwordUser, which is then cleared; an empty value leaves the dialog open.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;
import android.widget.EditText;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

class NameInputConfirmListener2
implements View.OnClickListener {

	final App app;
	final EditText input;

	NameInputConfirmListener2(App app, EditText input) {
		this.app = app;
		this.input = input;
	}

	public void onClick(View v) {
		var passwordRaw = Utils.normalizeSpaces(input.getText().toString());
		if (!passwordRaw.equals("")) {
			app.removeDialog(4);
			app.passwordUser.onText(passwordRaw);
			app.passwordUser = null;
		}
	}

}
