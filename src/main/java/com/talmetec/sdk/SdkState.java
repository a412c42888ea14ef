package com.talmetec.sdk;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's state: keys, on/off switches, the user, custom fields and the running session. Builds
 * the events from it.
 */
final class SdkState {

	private static String gameKey = "";
	private static String secretKey = "";
	private static boolean initialized;
	private static boolean enabled = true;
	private static boolean dataEnabled = true;

	/** The id the game set (setUserId); empty if none. */
	private static String userId = "";
	/** The device's id: the ad id once configured, a random id before that. */
	private static String identifier = UUID.randomUUID().toString();

	private static String customDimension = "";
	private static String customValue = "";

	private static String sessionId;
	private static long sessionStart;
	private static int sessionNum;

	private SdkState() {
	}

	static synchronized void initialize(String key, String secret) {
		gameKey = key;
		secretKey = secret;
		initialized = true;
	}

	static synchronized boolean isInitialized() {
		return initialized;
	}

	static synchronized String getGameKey() {
		return gameKey;
	}

	static synchronized String getSecretKey() {
		return secretKey;
	}

	static synchronized boolean isEnabled() {
		return enabled;
	}

	static synchronized void setEnabled(boolean value) {
		enabled = value;
	}

	/** Whether events are recorded; while off, nothing new is recorded. */
	static synchronized boolean isDataEnabled() {
		return dataEnabled;
	}

	static synchronized void setDataEnabled(boolean value) {
		dataEnabled = value;
	}

	static synchronized void setUserId(String value) {
		userId = value == null ? "" : value;
	}

	/** The game's user id if set, else the device's id. */
	static synchronized String getUserId() {
		return userId.length() > 0 ? userId : identifier;
	}

	/** The ad id is known now: it becomes the device's id. */
	static synchronized void onGoogleAdIdConfigured() {
		String adId = DeviceInfo.getGoogleAdId();
		if (adId != null && adId.length() > 0)
			identifier = adId;
	}

	static synchronized void setCustomDimension(String value) {
		customDimension = value == null ? "" : value;
	}

	static synchronized void setCustomValue(String value) {
		customValue = value == null ? "" : value;
	}

	static synchronized boolean hasSession() {
		return sessionId != null;
	}

	static synchronized void startSession() {
		sessionId = UUID.randomUUID().toString();
		sessionStart = System.currentTimeMillis();
		sessionNum++;
	}

	/** Seconds since the session started. */
	static synchronized long getSessionLength() {
		return (System.currentTimeMillis() - sessionStart) / 1000;
	}

	static synchronized void endSession() {
		sessionId = null;
	}

	/** A new event of this category, with the user, session, device and custom fields. */
	static synchronized JSONObject newEvent(String category) {
		JSONObject event = new JSONObject();
		try {
			event.put("category", category);
			event.put("user_id", getUserId());
			event.put("session_id", sessionId);
			event.put("session_num", sessionNum);
			event.put("client_ts", System.currentTimeMillis() / 1000);
			event.put("platform", DeviceInfo.getBuildPlatform());
			event.put("os_version", DeviceInfo.getOsVersion());
			event.put("device", DeviceInfo.getDeviceModel());
			event.put("manufacturer", DeviceInfo.getDeviceManufacturer());
			putIfSet(event, "google_aid", DeviceInfo.getGoogleAdId());
			putIfSet(event, "sdk_version", DeviceInfo.getSdkVersion());
			putIfSet(event, "engine_version", DeviceInfo.getEngineVersion());
			putIfSet(event, "custom_01", customDimension);
			putIfSet(event, "custom_02", customValue);
			if (DeviceInfo.isHacked())
				event.put("jailbroken", true);
		} catch (JSONException e) {
			Logger.error("Event error: " + e);
		}
		return event;
	}

	private static void putIfSet(JSONObject event, String name, String value) throws JSONException {
		if (value != null && value.length() > 0)
			event.put(name, value);
	}
}
