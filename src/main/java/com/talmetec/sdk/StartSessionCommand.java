package com.talmetec.sdk;

final class StartSessionCommand implements Command {

	@Override
	public void execute() {
		if (!AnalyticsFacade.checkState(true, true))
			return;
		// A session already running goes on (e.g. resumed right after initialize).
		if (SdkState.hasSession())
			return;
		SdkState.startSession();
		if (SdkState.isDataEnabled())
			Datastore.add(SdkState.newEvent("user"));
		Logger.info("Session started");
	}

	@Override
	public String getName() {
		return "startSession";
	}
}
