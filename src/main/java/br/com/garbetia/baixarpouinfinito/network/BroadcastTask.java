package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

class BroadcastTask implements Runnable {

    final NetworkManager owner;

    final int nonce;

    final ReplyListener replyListener;

    private final byte[] payload;

    BroadcastTask(NetworkManager owner, int nonce, ReplyListener replyListener, byte[] payload) {
        this.owner = owner;
        this.nonce = nonce;
        this.replyListener = replyListener;
        this.payload = payload;
    }

    @Override
    public void run() {
        try {
            owner.sendSocket = new DatagramSocket(17110, Utils.getIpAddress(owner.app));
            owner.sendSocket.setBroadcast(true);
        } catch (SocketException ignored) {
            return;
        }
        new Thread(new ReplyReceiver(this)).start();
        try {
            owner.sendSocket.send(new DatagramPacket(payload,
                    payload.length,
                    Utils.getBroadcastAddress(owner.app),
                    27110));
        } catch (Exception e) {
            if (owner.broadcasting) {
                owner.broadcasting = false;
            }
        }
        if (owner.broadcasting) {
            try {
                Thread.sleep(1000L);
            } catch (Exception ignored) {
            }
        }
        owner.stopBroadcast();
    }
}
