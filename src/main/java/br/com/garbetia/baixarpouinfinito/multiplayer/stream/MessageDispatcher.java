/*
 * Decodes one received message of the form type|json and runs the handler registered for that
 * type.
 */
package br.com.garbetia.baixarpouinfinito.multiplayer.stream;

import org.json.JSONObject;

public class MessageDispatcher extends Thread {

	private StreamThread owner;
	private String message;

	public MessageDispatcher(StreamThread owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {

		try {
			// For "212|{...}", the type is 212 and parts[1] is the JSON text. A message without
			// '|' fails on parts[1] and is dropped.
			String[] parts = message.split("\\|");

			int type = Integer.parseInt(parts[0]);

			ResponseListener listener = owner.handlers.get(type);

			if (listener != null) {
				listener.onResponse(owner.session, new JSONObject(parts[1]));
			}
		} catch (Exception e) {
			// malformed messages are ignored
		}
	}

}
