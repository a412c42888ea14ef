/*
 * Worker thread that deletes the file at path and reports through the callback: true when delete
 * returns without throwing, whether or not a file was removed, and false on an exception.
 */
package br.com.garbetia.baixarpouinfinito;

import java.io.File;

import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;

class FileDeleter extends Thread {
	final String path;
	final ToggleListener callback;
	final App app;

	FileDeleter(App app, String path, ToggleListener callback) {
		super();
		this.app = app;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			(new File(path)).delete();
			callback.onToggle(true);
		} catch (Exception e) {
			callback.onToggle(false);
		}

	}
}
