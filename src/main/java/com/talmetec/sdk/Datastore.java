package com.talmetec.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the recorded events, oldest first, until a flush takes them.
 */
final class Datastore {

	private static boolean initialized;
	private static final List<JSONObject> events = new ArrayList<>();

	private Datastore() {
	}

	static synchronized void initialize() {
		initialized = true;
	}

	static synchronized boolean isInitialized() {
		return initialized;
	}

	static synchronized void add(JSONObject event) {
		events.add(event);
	}

	/** The events held now (a copy). */
	static synchronized List<JSONObject> getEvents() {
		return new ArrayList<>(events);
	}

	/** Removes and returns every event held. */
	static synchronized List<JSONObject> takeAll() {
		List<JSONObject> taken = new ArrayList<>(events);
		events.clear();
		return taken;
	}

	/** Puts taken events back in front, e.g. when they could not be sent. */
	static synchronized void putBack(List<JSONObject> taken) {
		events.addAll(0, taken);
	}
}
