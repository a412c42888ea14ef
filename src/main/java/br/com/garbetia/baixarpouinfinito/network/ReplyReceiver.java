/*
 * Reads replies on the broadcast task's socket while the owner is broadcasting. For each packet
 * whose mC matches the reply hash expected for this task's nonce, it passes the sender's address
 * and the name to the reply listener.
 */
package br.com.garbetia.baixarpouinfinito.network;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import java.net.DatagramPacket;

import org.json.JSONObject;

class ReplyReceiver implements Runnable {

    private final BroadcastTask task;

    ReplyReceiver(BroadcastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        final byte[] buffer = new byte[1024];
        while (task.owner.broadcasting) {
            DatagramPacket packet;
            try {
                packet = new DatagramPacket(buffer, buffer.length);
                // Blocks until a packet arrives; closing the socket makes this throw and ends the
                // thread.
                task.socket.receive(packet);
            } catch (Exception e) {
                if (task.owner.broadcasting) {
                }
                return;
            }
            try {
                JSONObject msg = new JSONObject(new String(packet.getData(), 0, packet.getLength()));
                if (msg.optString("mC").equals(Utils.md5Hex("p0v" + task.nonce + "m"))) {
                    task.replyListener.onReply(packet.getAddress(), msg.optString("n"));
                }
            } catch (Exception ignored) {
            }
        }
    }
}
