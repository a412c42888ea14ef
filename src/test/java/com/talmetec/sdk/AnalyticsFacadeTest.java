package com.talmetec.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(ApacheHttpRunner.class)
public class AnalyticsFacadeTest {
	@Before
	public void nothingSent() {
		EventSender.clear();
	}

	@Test
	public void sessionStartAndEndAreHeldThenFlushedForTheUser() throws Exception {
		ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
		AnalyticsFacade.setUserId("player-1");
		AnalyticsFacade.initialize(activity.get(), "game-key", "secret-key");
		List<JSONObject> held = Datastore.getEvents();
		assertEquals(1, held.size());
		assertEquals("user", held.get(0).getString("category"));
		assertEquals("player-1", held.get(0).getString("user_id"));
		assertTrue(EventSender.getSent().isEmpty());

		activity.pause();
		List<JSONObject> sent = EventSender.getSent();
		assertEquals(2, sent.size());
		assertEquals("session_end", sent.get(1).getString("category"));
		assertEquals(sent.get(0).getString("session_id"), sent.get(1).getString("session_id"));
		assertEquals("player-1", sent.get(1).getString("user_id"));
		assertTrue(Datastore.getEvents().isEmpty());

		// With data off, a new session records nothing.
		AnalyticsFacade.setDataEnabled(false);
		activity.resume();
		assertTrue(SdkState.hasSession());
		assertTrue(Datastore.getEvents().isEmpty());
	}
}
