/*
 * Sends one UDP discovery broadcast from port 17110 to port 27110 and keeps the socket open for
 * about a second so a ReplyReceiver thread can collect replies. The socket is also stored as the
 * owner's sendSocket, so stopBroadcast can close it, which ends both the wait and the receiver.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

class BroadcastTask implements Runnable {

    final NetworkManager owner;

    /**
     * The random value sent in the packet as rN; replies are accepted only if they carry a hash
     * derived from it.
     */
    final int nonce;

    final ReplyListener replyListener;

    private final byte[] payload;

    // this broadcast's own socket; a newer broadcast replaces owner.sendSocket and closes this one
    DatagramSocket socket;

    BroadcastTask(NetworkManager owner, int nonce, ReplyListener replyListener, byte[] payload) {
        this.owner = owner;
        this.nonce = nonce;
        this.replyListener = replyListener;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            // Replies go back to port 17110, so the socket is bound there on the device's address;
            // if binding fails, the task returns without sending anything.
            socket = new DatagramSocket(17110, Utils.getIpAddress(owner.app));
            owner.sendSocket = socket;
            socket.setBroadcast(true);
        } catch (SocketException ignored) {
            return;
        }
        new Thread(new ReplyReceiver(this)).start();
        try {
            socket.send(new DatagramPacket(payload,
                    payload.length,
                    Utils.getBroadcastAddress(owner.app),
                    27110));
        } catch (Exception e) {
            synchronized (owner) {
                if (owner.broadcasting && !socket.isClosed()) {
                    owner.broadcasting = false;
                }
            }
        }
        if (owner.broadcasting) {
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }
        }
        // once its socket is closed, this broadcast was stopped already; the flag may be a newer one's
        synchronized (owner) {
            if (!socket.isClosed()) {
                owner.stopBroadcast();
            }
        }
    }
}
