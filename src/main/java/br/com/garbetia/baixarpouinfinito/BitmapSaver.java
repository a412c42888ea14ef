/*
 * Background thread that encodes a bitmap as PNG and writes it to a new file in a "Pourra" folder
 * on external storage, then reports to the callback. The callback gets the absolute path on
 * success, or null when compression fails, the file already exists or any exception occurs; it is
 * called on this worker thread.
 */
package br.com.garbetia.baixarpouinfinito;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import br.com.garbetia.baixarpouinfinito.graphics.callback.StringConsumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;

class BitmapSaver extends Thread {
	final Bitmap bitmap;
	final String fileName;
	final StringConsumer callback;
	final App app;

	BitmapSaver(App app, Bitmap bitmap, String fileName, StringConsumer callback) {
		super();
		this.app = app;
		this.bitmap = bitmap;
		this.fileName = fileName;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// The whole PNG is built in memory first, so nothing touches the disk if compression
			// fails.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer)) {
				File dir = new File(Environment.getExternalStorageDirectory(), "Pourra");
				dir.mkdirs();
				File file = new File(dir, fileName);
				// createNewFile returns false when the name is already taken, so an existing image
				// is never overwritten and the null report below is sent.
				if (file.createNewFile()) {
					OutputStream out = app.getContentResolver().openOutputStream(Uri.fromFile(file));
					out.write(buffer.toByteArray());
					out.flush();
					out.close();
					callback.accept(file.getAbsolutePath());
					// Returning here skips the null report used for every failure path.
					return;
				}
			}
		} catch (Exception e) {
			// failures are reported with a null path below
		}

		callback.accept(null);
	}
}
