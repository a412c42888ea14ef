/*
 * Stage action that calls refresh() on the CloudItem it was built with whenever run() is called.
 */
package br.com.garbetia.baixarpouinfinito.network2.garden.clouds;

import br.com.garbetia.baixarpouinfinito.dialog.StageAction;

class RefreshCallback implements StageAction {
	final CloudItem item;

	RefreshCallback(CloudItem item) {
		this.item = item;
	}

	@Override
	public void run() {
		this.item.refresh();
	}
}
