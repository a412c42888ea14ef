/*
 * Feeds a Bluetooth socket's streams to the stream thread's reader and writer, and closes the
 * socket after the stream thread's own close.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothSocket;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.StreamThread;

import java.io.IOException;

@SuppressLint("NewApi")
public class BluetoothConnection extends StreamThread {
	private final BluetoothSocket socket;

	public BluetoothConnection(PageItem page, BluetoothSocket socket) {
		super(page);
		this.socket = socket;
		// If getting a stream fails, that field stays null. The first read or write then throws
		// and the connection ends through closeOnError.
		try {
			input = socket.getInputStream();
			output = socket.getOutputStream();
		} catch (IOException e) {
			// ignored
		}
	}

	@Override
	public void close() {
		super.close();

		try {
			socket.close();
		} catch (IOException e1) {
			// ignored
		}
	}
}
