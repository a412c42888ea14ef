/*
 * Completes a save started by PhotoViewScreen.saveImage. A non-null path means success: the dialog
 * stores the path, marks the photo saved and shows Delete. A null path restores Save. The wrapped
 * callback then receives the same path, and busy is cleared last.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

class SaveCompleteHandler implements StringConsumer {
	final PhotoViewScreen dialog;
	final StringConsumer callback;

	SaveCompleteHandler(PhotoViewScreen dialog,
			StringConsumer callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void accept(String path) {
		if (path != null) {
			this.dialog.actionLabel
					.setText(App.getStringById(R.string.delete));
			this.dialog.actionLabel.setColor(-65536);
			this.dialog.filePath = path;
			this.dialog.saved = true;
		} else {
			this.dialog.actionLabel.setText(App
					.getStringById(R.string.save));
		}
		this.callback.accept(path);
		this.dialog.actionLabel.invalidateText();
		this.dialog.busy = false;
	}
}
