/*
 * Ignores the int result and reopens the password dialog with the App's saved mode, user callback
 * and email.
 */
package br.com.garbetia.baixarpouinfinito;

class PurchaseCallback
implements IntCallback {

	final PurchaseClickListener parent;

	PurchaseCallback(PurchaseClickListener parent) {
		this.parent = parent;
	}

	public void onResult(int result) {
		App.instance.showPasswordDialog(parent.app.passwordDialogMode, parent.app.passwordUser, parent.app.passwordEmail, true, false);
	}

}
