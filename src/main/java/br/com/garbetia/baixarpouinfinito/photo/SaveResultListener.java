/*
 * Tells the user whether a save worked: a non-null path gives the saved-in-photos message, and
 * null gives the save error message.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class SaveResultListener implements StringConsumer {
	final PhotoViewScreen dialog;

	SaveResultListener(PhotoViewScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(String path) {
		this.dialog.app
				.sendTextMessage(App.getStringById(path != null ? R.string.saved_in_photos
						: R.string.error_saving_image));
	}
}
