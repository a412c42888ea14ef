/*
 * Checks the reply to the challenge that HandshakeThread sent: "mC" must equal Utils.md5Hex of
 * "p0v", the session index and "s". On a match it sends the local player name as command 213,
 * stores the peer's "n" as the session title and hands the session on. On a mismatch it closes the
 * connection.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

import br.com.garbetia.baixarpouinfinito.session.ConnectionFactory;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import org.json.JSONObject;

class HandshakeReplyListener implements ResponseListener {
	final HandshakeThread handshake;

	HandshakeReplyListener(HandshakeThread owner) {
		this.handshake = owner;
	}

	@Override
	public void onResponse(PageItem session, JSONObject data) {

		// Replies that arrive for any other session are ignored.
		if (session == handshake.session) {
			String confirm = data.optString("mC");
			String md5 = Utils.md5Hex("p0v" + handshake.session.index + "s");

			if (confirm.equals(md5)) {
				try {
					JSONObject packet = new JSONObject();

					packet.put("n", ConnectionFactory.getPlayerName());

					handshake.session.source.send(213, packet.toString());
				} catch (Exception e) {
					// ignored
				}

				handshake.session.title = data.optString("n");
				
				handshake.listener.onPageLoaded(handshake.session);

			} else {
				handshake.session.source.close();
			}
		}
	}
}
