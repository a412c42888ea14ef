/*
 * Ends the running session if AnalyticsFacade.checkState accepts and a session exists. When data
 * is enabled, it first records a session_end event with the session's length in seconds. It then
 * clears the session and queues a flush, so the event is sent next.
 */
package com.talmetec.sdk;

import org.json.JSONException;
import org.json.JSONObject;

final class EndSessionCommand implements Command {

	@Override
	public void execute() {
		if (!AnalyticsFacade.checkState(true, false) || !SdkState.hasSession())
			return;
		if (SdkState.isDataEnabled()) {
			JSONObject event = SdkState.newEvent("session_end");
			try {
				event.put("length", SdkState.getSessionLength());
			} catch (JSONException e) {
				Logger.error("Event error: " + e);
			}
			Datastore.add(event);
		}
		SdkState.endSession();
		Logger.info("Session ended");
		// Queued, so it runs right after this command.
		AnalyticsFacade.flushQueue();
	}

	@Override
	public String getName() {
		return "endSession";
	}
}
