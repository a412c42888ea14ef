package com.talmetec.sdk;

import android.util.Log;

/**
 * The SDK's log: errors and warnings always, info lines only while enabled (setLogEnabled).
 */
final class Logger {

	private static final String TAG = "Analytics";

	private static volatile boolean infoEnabled;

	private Logger() {
	}

	static void setInfoLogEnabled(boolean enabled) {
		infoEnabled = enabled;
	}

	static void info(String message) {
		if (infoEnabled)
			Log.i(TAG, message);
	}

	static void warning(String message) {
		Log.w(TAG, message);
	}

	static void error(String message) {
		Log.e(TAG, message);
	}
}
