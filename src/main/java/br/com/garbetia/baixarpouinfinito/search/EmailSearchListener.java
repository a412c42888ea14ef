/*
 * Passes the text entered in the dialog to the session's email search, with the item's listener
 * when one is set and with the overload that takes no callback otherwise.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class EmailSearchListener implements StringCallback {

	final EmailSearchItem outer;
	
	EmailSearchListener(EmailSearchItem outer) {
		this.outer = outer;
	}

	@Override
	public void onText(String email) {
		if(outer.listener != null) {
			outer.app.session.searchByEmail(email, outer.listener);
		} else {
			outer.app.session.searchByEmail(email);
		}
	}
	
}
