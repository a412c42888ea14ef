/*
 * Click handler for a text-entry dialog: it removes every '@' from the typed text and normalizes
 * its spaces. If anything remains, it closes dialog 2 and hands the text to app.emailUser.
 */
package br.com.garbetia.baixarpouinfinito;

import android.view.View;
import android.widget.EditText;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

class CodeSubmitListener implements View.OnClickListener {
    final App app;
    final EditText editText;

    CodeSubmitListener(App app, EditText editText) {
        super();
        this.app = app;
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        String text = Utils.normalizeSpaces(editText.getText().toString().replace("@", ""));
        // If nothing remains after cleanup, the dialog stays open and nothing is delivered.
        if (!text.equals("")) {
            app.removeDialog(2);
            app.emailUser.onText(text);
            // The receiver is cleared after one delivery, so it must be set again before the next
            // submission.
            app.emailUser = null;
        }

    }
}
