package com.talmetec.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * STAND-IN for the analytics vendor's collector client (no collector is served here): it sends
 * nothing, it keeps every event it is handed, oldest first, and accepts them all. Read them with
 * getSent(); clear() forgets them.
 */
public final class EventSender {

	private static final List<JSONObject> sent = new ArrayList<>();

	private EventSender() {
	}

	/** Takes the events for the game with these keys; true when they were accepted. */
	static synchronized boolean send(String gameKey, String secretKey, List<JSONObject> events) {
		sent.addAll(events);
		return true;
	}

	/** Every event handed over so far (a copy). */
	public static synchronized List<JSONObject> getSent() {
		return new ArrayList<>(sent);
	}

	public static synchronized void clear() {
		sent.clear();
	}
}
