/*
 * Background thread that deletes the package's cache folder under external storage through
 * App.deleteRecursively, ignoring any exception from storage access.
 */
package br.com.garbetia.baixarpouinfinito;

import android.os.Environment;

import java.io.File;

class ExternalCacheCleaner
extends Thread {

	final App app;

	ExternalCacheCleaner(App app) {
		this.app = app;
	}

	@Override
	public void run() {
		try {
			var cacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/br.com.garbetia.baixarpouinfinito/cache");
			// If the folder is absent, nothing is deleted.
			if (cacheDir.exists())
				app.deleteRecursively(cacheDir);
		} catch (Exception ignored) { }
	}

}
