/*
 * Runs on its own thread as the Bluetooth RFCOMM server. Each accepted socket gets a session from
 * game.createConnection, wrapped in a started BluetoothConnection, and then a handshake is run on
 * it. Only sessions that pass the handshake reach the callback. The loop continues until the
 * controller's listening flag is cleared or accept() throws.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.bluetooth;

import android.bluetooth.BluetoothSocket;

import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.HandshakeThread;

import java.io.IOException;
import java.util.UUID;

class AcceptLoop implements Runnable {

	final BluetoothController controller;
	final GameBase game;
	final PageListener callback;

	AcceptLoop(BluetoothController controller, GameBase game, PageListener callback) {
		this.controller = controller;
		this.game = game;
		this.callback = callback;
	}

	@Override
	public void run() {
		
		try {
			// The game's key must parse as a UUID, and ConnectTask uses the same key, so both ends
			// agree on the service.
			controller.serverSocket = controller.adapter.listenUsingRfcommWithServiceRecord("Pou",  UUID.fromString(game.getKey()));
			try {
				controller.listening = true;
				while (controller.listening) {
					BluetoothSocket accepted = controller.serverSocket.accept();
					
					PageItem session = game.createConnection(ConnectionFactory.nextCounter(), "", null, false);
					
					session.source = new BluetoothConnection(session, accepted);
					session.source.start();
					
					new HandshakeThread(session, new AcceptCallback(this)).start();
				}
				
			}
			catch (IOException e1) {
				if(controller.listening) {
					// accept failed while still listening
				}
			}
			
			// Runs whichever way the loop ended; if closeServer already cleared listening, this
			// call does nothing.
			controller.closeServer();
		}
		catch (Exception e) {
			// ignored
		}
		
	}
	
}
