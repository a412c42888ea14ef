/*
 * Sends every held event in one batch with the game and secret keys. An empty store sends nothing.
 * A failed send puts the batch back in front, so the oldest events stay first.
 */
package com.talmetec.sdk;

import java.util.List;

import org.json.JSONObject;

final class FlushQueueCommand implements Command {

	@Override
	public void execute() {
		if (!AnalyticsFacade.checkState(true, false))
			return;
		List<JSONObject> events = Datastore.takeAll();
		if (events.isEmpty())
			return;
		if (EventSender.send(SdkState.getGameKey(), SdkState.getSecretKey(), events))
			Logger.info("Sent " + events.size() + " events");
		else {
			// Kept for the next flush.
			Datastore.putBack(events);
			Logger.warning("Events not sent; kept for the next flush");
		}
	}

	@Override
	public String getName() {
		return "flushQueue";
	}
}
