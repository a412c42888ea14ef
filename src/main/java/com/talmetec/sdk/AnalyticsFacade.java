/*
 * Static front door of the analytics layer: nearly every call only wraps its arguments in a
 * command object and hands it to CommandQueue, so the real work happens later, when the queue
 * executes the command. The platform must be set up with an activity before keys are taken, and
 * initialize performs those two steps in that order. checkState is the shared gate the commands
 * call when they run, to see whether the datastore, and where needed the SDK, is ready.
 */
package com.talmetec.sdk;

import android.app.Activity;

public class AnalyticsFacade {

	private static int counter = 0;
	
	static void flushQueue() {
		CommandQueue.enqueue(new FlushQueueCommand());
	}

	/**
	 * Platform setup comes first because initializeWithKeys refuses to queue InitializeCommand
	 * until Platform reports it is initialized.
	 */
	public static void initialize(Activity activity, String gameKey, String secretKey) {
		Platform.initializeWithActivity(activity);
		initializeWithKeys(gameKey, secretKey);
	}

	public static void setUserId(String uId) {
		CommandQueue.enqueue(new SetUserIdCommand(uId));		
	}

	/**
	 * The platform is checked when this is called, not when the queue runs; if it is not ready the
	 * keys are dropped, only an error is logged and nothing is queued.
	 */
	public static void initializeWithKeys(String gameKey, String secretKey) {
		if (!Platform.isInitialized())
			Logger.error("Initialize error: You must call GAPlatform.initializeWithActity before GameAnalytics.initializeWithGameKey. Or add the activity to GameAnalytics.initializeWithGameKey.");
		else
			CommandQueue.enqueue(new InitializeCommand(gameKey, secretKey));
	}

	static void configureIsHacked(boolean value) {
		CommandQueue.enqueue(new ConfigureIsHackedCommand(value));
	}

	// True when the datastore (and, if keyNeeded, the SDK) is ready; otherwise optionally logs why not.
	private static boolean checkStateWithPrefix(boolean keyNeeded, boolean printErrors, String prefix) {
        // An empty prefix stays empty; otherwise a separator is added, so a prefix of "init" gives
        // messages like "init: SDK is disabled".
        if(prefix.length() != 0) prefix = prefix + ": ";

		// The checks stop at the first failure, so at most one reason is logged; the datastore is
		// required even when keyNeeded is false.
		if(!Datastore.isInitialized()){
            if (printErrors) Logger.error (prefix + "Datastore not initialized");
            return false;
        }

		if(keyNeeded && !SdkState.isInitialized()){
            if(printErrors) Logger.error (prefix + "SDK is not initialized");
            return false;
        }
        if(keyNeeded && !SdkState.isEnabled()){
            if(printErrors) Logger.error(prefix + "SDK is disabled");
            return false;
        }
        return true;
    }

	static void startSession() {
		CommandQueue.enqueue(new StartSessionCommand());
	}

	static void setCustomDimension(String value) {
		CommandQueue.enqueue(new SetCustomDimensionCommand(value));		
	}

	static void setEnabled(boolean enabled) {
		CommandQueue.enqueue(new SetEnabledCommand(enabled));
	}

	/**
	 * Called from command execute methods; passing false for keyNeeded lets configuration commands
	 * run before the SDK is initialized or while it is disabled.
	 */
	static boolean checkState(boolean keyNeeded, boolean printErrors) {
		return checkStateWithPrefix(keyNeeded, printErrors, "");
	}
	
	static void endSession() {
		CommandQueue.enqueue(new EndSessionCommand());		
	}

	static void configureBuildPlatform(String value) {
		CommandQueue.enqueue(new ConfigureBuildPlatformCommand(value));
	}

	public static void setLogEnabled(boolean enabled) {
		CommandQueue.enqueue(new SetLogEnabledCommand(enabled));
	}

	static void configureOsVersion(String value) {
		CommandQueue.enqueue(new ConfigureOsVersionCommand(value));
	}

	public static void setDataEnabled(boolean enabled) {
		CommandQueue.enqueue(new SetDataEnabledCommand(enabled));
	}

	static void configureDeviceModel(String value) {
		CommandQueue.enqueue(new ConfigureDeviceModelCommand(value));
	}

    private static boolean isSdkReady(boolean needsInitialized)
    {
        return checkState(needsInitialized, true);
    }

	static void configureDeviceManufacturer(String value) {
		CommandQueue.enqueue(new ConfigureDeviceManufacturerCommand(value));
	}

	static void configureGoogleAdId(String value) {
		CommandQueue.enqueue(new ConfigureGoogleAdIdCommand(value));
	}

	
	static void setCustomValue(String value) {
		CommandQueue.enqueue(new SetCustomValueCommand(value));
	}
	
	static void setSdkVersion(String value) {
		CommandQueue.enqueue(new SetSdkVersionCommand(value));
	}
	
	static void setEngineVersion(String value) {
		CommandQueue.enqueue(new SetEngineVersionCommand(value));		
	}
}
