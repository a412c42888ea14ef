/*
 * Opens a client RFCOMM connection to the chosen device on its own thread, using the game's key as
 * the service UUID that the server listens on. On success it creates a session with index argument
 * 0 and wraps the socket in a BluetoothConnection. It then binds the callbacks through
 * ConnectionFactory and starts the reader. Any exception along the way runs errorCallback instead.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import android.bluetooth.BluetoothDevice;

import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;

import java.util.UUID;

class ConnectTask implements Runnable {
	final BluetoothController controller;
	final BluetoothDevice device;
	final GameBase game;
	final PageListener callback;
	final Action errorCallback;

	ConnectTask(BluetoothController controller, BluetoothDevice device, GameBase game, PageListener callback, Action errorCallback) {
		this.controller = controller;
		this.device = device;
		this.game = game;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void run() {
		try {
			controller.socket = device.createRfcommSocketToServiceRecord(UUID.fromString(game.getKey()));
			// connect() blocks until the connection is made or fails, which is why this work runs
			// on its own thread.
			controller.socket.connect();
			
			PageItem session = game.createConnection(0, "", null, false);
			
			session.source = new BluetoothConnection(session, controller.socket);
			
			ConnectionFactory.bindHandlers(session, callback, errorCallback);
			session.source.start();
		}
		catch (Exception e1) {
			errorCallback.run();
		}
		
	}
	
}
