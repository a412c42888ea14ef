/*
 * Accepts TCP connections on port 37110 while the owner is serving. For each one, it asks the game
 * for a page item with a fresh counter, wraps the socket in a SocketPeer as that item's source,
 * starts the peer, and starts a handshake that reports the loaded item to this task's page
 * listener. stopServer closes the socket, which makes accept throw and ends the loop.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.HandshakeThread;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class TcpAcceptTask implements Runnable {

    private final NetworkManager owner;

    private final GameBase listener;

    final PageListener pageListener;

    TcpAcceptTask(NetworkManager owner, GameBase listener, PageListener pageListener) {
        this.owner = owner;
        this.listener = listener;
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        try {
            // This server's own socket: a server started after it has one of its own.
            ServerSocket server = owner.serverSocket = new ServerSocket(37110);
            try {
                while (owner.serving) {
                    Socket socket = server.accept();
                    // A new counter value for each connection gives every accepted item its own
                    // index.
                    PageItem item = listener.createConnection(ConnectionFactory.nextCounter(), "", null, false);
                    item.source = new SocketPeer(item, socket);
                    item.source.start();
                    new HandshakeThread(item, new ForwardingPageListener(this)).start();
                }
            } catch (IOException e) {
                if (owner.serving) {
                }
            }
            server.close();
        } catch (Exception ignored) {
        }
    }
}
