/*
 * Runs the session's nickname search on the entered text, handing results to the item's listener
 * when one is set and using the overload without a callback otherwise.
 */
package br.com.garbetia.baixarpouinfinito.search;

import br.com.garbetia.baixarpouinfinito.StringCallback;

class NicknameSearchListener implements StringCallback {

	final NicknameSearchItem outer;
	
	NicknameSearchListener(NicknameSearchItem outer) {
		this.outer = outer;
	}

	@Override
	public void onText(String query) {
		if(outer.listener != null) {
			outer.app.session.searchByNickname(query, outer.listener);
		} else {
			outer.app.session.searchByNickname(query);
		}
	}
	
}
