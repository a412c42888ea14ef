/*
 * Connects to a host's port 37110, wraps the socket as the source of a page item created with
 * index 0, binds the page listener and callback to it, then starts the stream. Any exception,
 * including a failed connect, runs the callback.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.session.GameBase;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;

import java.net.InetAddress;
import java.net.Socket;

class TcpConnectTask implements Runnable {
    private final NetworkManager owner;

    private final InetAddress address;

    private final GameBase listener;

    private final PageListener pageListener;

    private final Action callback;

    TcpConnectTask(NetworkManager owner, InetAddress address, GameBase listener,
                   PageListener pageListener, Action callback) {
        this.owner = owner;
        this.address = address;
        this.listener = listener;
        this.pageListener = pageListener;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Stored on the owner straight away so closeClient can close it from another thread.
            owner.clientSocket = new Socket(address, 37110);
            PageItem item = listener.createConnection(0, "", null, false);
            item.source = new SocketPeer(item, owner.clientSocket);
            ConnectionFactory.bindHandlers(item, pageListener, callback);
            item.source.start();
        } catch (Exception e) {
            callback.run();
        }
    }
}
