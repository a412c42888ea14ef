package br.com.garbetia.baixarpouinfinito.room;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.callback.StringPredicate;

/**
 * Receives the name typed into the name prompt that a new game shows, and gives it to the pet.
 * Returning false keeps the prompt open.
 */
class SessionTask implements StringPredicate {

	// Longest name kept; the top bar label has room for about this many characters.
	private static final int MAX_LENGTH = 20;

	final RoomView room;

	SessionTask(RoomView room) {
		this.room = room;
	}

	@Override
	public boolean test(String text) {
		String name = text.trim();
		if (name.equals("")) {
			return false;
		}
		if (name.length() > MAX_LENGTH) {
			name = name.substring(0, MAX_LENGTH).trim();
		}

		App app = room.app;
		app.nickname = name;
		// A non-empty session name keeps the prompt from coming back after the next reset check.
		app.session.name = name;
		room.updateMessage();
		// Saved at once rather than throttled, since a new game has just synced.
		app.startSync(false, false, false, false, null);
		return true;
	}
}
