/*
 * Starts the challenge on a newly accepted session. It registers the handler for reply command 212
 * before sending, so a quick reply still finds it. It then sends command 211 with the session
 * index as "pI" and Utils.md5Hex of "p0v", the index and "m" as "mC".
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.cache.PageListener;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class HandshakeThread extends Thread {
	PageItem session;
	PageListener listener;

	public HandshakeThread(PageItem session, PageListener listener) {
		this.session = session;
		this.listener = listener;
	}

	@Override
	public void run() {
		session.source.registerHandler(212, new HandshakeReplyListener(this));

		try {
			JSONObject jSharp = new JSONObject();
			jSharp.put("pI", session.index);
			jSharp.put("mC", Utils.md5Hex("p0v" + session.index + "m"));

			session.source.send(211, jSharp.toString());
		} catch (JSONException e) {
			// ignored
		}
	}
}
