/*
 * Reports a delete outcome to the user as a text message: the deleted notice on success, or the
 * delete error string on failure.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

class DeleteResultListener implements ToggleListener {
	final PhotoViewScreen dialog;

	DeleteResultListener(PhotoViewScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onToggle(boolean deleted) {
		this.dialog.app
				.sendTextMessage(App.getStringById(deleted ? 
						R.string.deleted : R.string.error_deleting_image));
	}
}
