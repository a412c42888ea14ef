package br.com.garbetia.baixarpouinfinito.dialogs;

import br.com.garbetia.baixarpouinfinito.R;

/**
 * Page turning for the outside tips: given the title or text id of the tip shown, gives the id of
 * the next place's tip (primary) or of the previous place's (secondary), in section order and
 * wrapping around. The playground has no tip of its own and is skipped. An id that is not an
 * outside tip leads to the house's.
 */
public final class NoticeTexts {

	private static final int[] TITLES = { R.string.house, R.string.pet, R.string.garden, R.string.garage };
	private static final int[] MESSAGES = { R.string.house_tip, R.string.pet_tip, R.string.garden_tip,
			R.string.garage_tip };

	private NoticeTexts() {
	}

	public static int primaryTitle(int titleId) {
		return ConfirmTexts.step(TITLES, titleId, 1);
	}

	public static int primaryMessage(int messageId) {
		return ConfirmTexts.step(MESSAGES, messageId, 1);
	}

	public static int secondaryTitle(int titleId) {
		return ConfirmTexts.step(TITLES, titleId, -1);
	}

	public static int secondaryMessage(int messageId) {
		return ConfirmTexts.step(MESSAGES, messageId, -1);
	}
}
