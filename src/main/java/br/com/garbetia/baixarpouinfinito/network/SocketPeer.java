/*
 * Stream thread whose input and output are a TCP socket's streams, and closing it also closes that
 * socket. If getting the streams throws, they stay unset.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.multiplayer.stream.StreamThread;

import java.io.IOException;
import java.net.Socket;

public class SocketPeer extends StreamThread {
    private final Socket socket;

    public SocketPeer(PageItem owner, Socket socket) {
        super(owner);
        this.socket = socket;
        try {
            this.input = socket.getInputStream();
            this.output = socket.getOutputStream();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() {
        super.close();
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
