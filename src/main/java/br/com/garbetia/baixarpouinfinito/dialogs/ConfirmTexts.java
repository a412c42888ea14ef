package br.com.garbetia.baixarpouinfinito.dialogs;

import br.com.garbetia.baixarpouinfinito.R;

/**
 * Page turning for the room tips: given the title or text id of the tip shown, gives the id of
 * the next room's tip (primary) or of the previous room's (secondary), in the order the rooms are
 * walked through, wrapping around. An id that is not a room tip leads to the first room's.
 */
public final class ConfirmTexts {

	private static final int[] TITLES = { R.string.kitchen, R.string.bathroom, R.string.lab,
			R.string.gameroom, R.string.bedroom, R.string.hall };
	private static final int[] MESSAGES = { R.string.kitchen_tip, R.string.bathroom_tip, R.string.lab_tip,
			R.string.gameroom_tip, R.string.bedroom_tip, R.string.hall_tip };

	private ConfirmTexts() {
	}

	public static int primaryTitle(int titleId) {
		return step(TITLES, titleId, 1);
	}

	public static int primaryMessage(int messageId) {
		return step(MESSAGES, messageId, 1);
	}

	public static int secondaryTitle(int titleId) {
		return step(TITLES, titleId, -1);
	}

	public static int secondaryMessage(int messageId) {
		return step(MESSAGES, messageId, -1);
	}

	static int step(int[] ids, int id, int direction) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return ids[(i + direction + ids.length) % ids.length];
			}
		}
		return ids[0];
	}
}
