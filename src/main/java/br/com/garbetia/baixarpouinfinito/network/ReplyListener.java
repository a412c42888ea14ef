/*
 * Callback for a discovery reply, giving the sender's address and reported name.
 */
package br.com.garbetia.baixarpouinfinito.network;

import java.net.InetAddress;

public interface ReplyListener {
    void onReply(InetAddress address, String name);
}
