/*
 * Used when sharing a photo that has not been saved. Once the save finishes, a non-null path is
 * shared, and null shows a sharing error instead.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class ShareResultListener implements StringConsumer {
	final PhotoViewScreen dialog;

	ShareResultListener(PhotoViewScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(String path) {
		if (path != null) {
			this.dialog.app.shareImage(path);
			return;
		}
		this.dialog.app.sendTextMessage(App.getStringById(R.string.error_sharing_image));
	}
}
