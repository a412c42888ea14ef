/*
 * Answers discovery broadcasts on UDP port 27110. Each packet is parsed as JSON, and it reaches
 * the request handler only if its mC matches the request hash of its rN nonce. A non-null response
 * is signed with the reply hash for the same nonce and sent to the sender's port 17110, where the
 * broadcaster's socket is bound.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import org.json.JSONObject;

class UdpListenerTask implements Runnable {

    private final NetworkManager owner;

    private final RequestHandler handler;

    UdpListenerTask(NetworkManager owner, RequestHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This listener's own socket: a listener started after it has one of its own.
        final DatagramSocket socket;
        try {
            socket = owner.listenSocket = new DatagramSocket(27110);
        } catch (SocketException ignored) {
            return;
        }
        final byte[] buffer = new byte[1024];
        while (owner.listening && owner.listenSocket == socket) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                try {
                    JSONObject msg = new JSONObject(new String(packet.getData(), 0, packet.getLength()));
                    // A missing rN reads as 0, so the hash check still runs, and it passes only if
                    // mC was made for nonce 0.
                    int nonce = msg.optInt("rN");
                    if (msg.optString("mC").equals(Utils.md5Hex("p0v" + nonce + "s"))) {
                        JSONObject response = handler.handle(msg);
                        if (response != null) {
                            response.put("mC", Utils.md5Hex("p0v" + nonce + "m"));
                            byte[] buffer2 = response.toString().getBytes();
                            socket.send(new DatagramPacket(buffer2, buffer2.length, packet.getAddress(), 17110));
                        }
                    }
                } catch (Exception ignored) {
                    if (owner.listening) {
                    }
                }
            } catch (Exception ignored) {
                // A failed receive, for example after the socket is closed, clears the flag only
                // while this listener is still the current one, so a newer listener keeps running.
                if (owner.listening && owner.listenSocket == socket) {
                    owner.listening = false;
                }
            }
        }
        socket.close();
    }
}
