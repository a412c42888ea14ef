/*
 * Stores the game and secret keys, then queues a session start. It stops with a log line when the
 * state check fails, when the SDK is already initialized, or when either key is null or empty.
 */
package com.talmetec.sdk;

final class InitializeCommand implements Command {

	final String gameKey;
	final String secretKey;

	InitializeCommand(String gameKey, String secretKey) {
		this.gameKey = gameKey;
		this.secretKey = secretKey;
	}

	@Override
	public void execute() {
		if (!AnalyticsFacade.checkState(false, true))
			return;
		if (SdkState.isInitialized()) {
			Logger.warning("SDK already initialized. Can only be called once.");
			return;
		}
		if (gameKey == null || gameKey.length() == 0 || secretKey == null || secretKey.length() == 0) {
			Logger.error("Initialize error: a game key and a secret key are needed.");
			return;
		}
		SdkState.initialize(gameKey, secretKey);
		Logger.info("SDK initialized");
		// Queued, so it runs right after this command.
		AnalyticsFacade.startSession();
	}

	@Override
	public String getName() {
		return "initialize";
	}
}
