package br.com.garbetia.baixarpouinfinito.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.config.ui.phone.AchievementsButton;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class AchievementsTest {
	/**
	 * Info menu, Achievements, Clean: its goals are listed locked. Healing the pet checks every goal;
	 * those reached (TaskList gives all a quota and reward of 0, so all) are claimed once: coins
	 * paid, dialog shown, never again, kept in the saved state. An unlocked one opens its dialog,
	 * which shares it as text.
	 */
	@Test
	public void claimedOnceListedAndShared() throws Exception {
		App app = Play.start();
		AppView view = app.currentView;
		Play.frames(view, 1);
		Achievement first = openClean(view);
		assertEquals(7, ((ScrollList) view.screen).items.size());
		assertFalse(first.unlocked);

		GameState state = app.gameState;
		int coins = state.wallet.getCoins(), rewards = 0;
		for (Achievement a : state.achievements)
			rewards += a.counter.getValue();
		state.addHealth(10, null, view);
		assertTrue(first.unlocked);
		assertEquals(coins + rewards, state.wallet.getCoins());
		Dialog2 shown = view.screen;
		assertTrue(shown instanceof AchievementDialog);
		state.addHealth(10, null, view);
		assertEquals(coins + rewards, state.wallet.getCoins());
		assertSame(shown, view.screen);
		GameState loaded = new GameState(false);
		loaded.load(state.serialize(false), 4, 218);
		assertTrue(loaded.achievements.getAchievement(first.type).unlocked);

		openClean(view);
		Taps.row(view, ((ScrollList) view.screen).items.get(0));
		Button2 share = (Button2) Taps.field(AchievementDialog.class, view.screen, "shareButton");
		Taps.tap(view, share.x + share.width / 2, share.y + share.height / 2);
		Intent sent = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" Achievement unlocked!"));
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" Achievement unlocked: " + first.getDescription() + " ^_^"));
	}

	/** Info menu, Achievements, Clean; returns the first achievement listed. */
	private static Achievement openClean(AppView view) {
		Taps.icon(view, "pouSprite");
		Taps.row(view, AchievementsButton.class);
		Taps.row(view, ((ScrollList) view.screen).items.get(1));
		return (Achievement) Taps.field(AchievementItem.class, ((ScrollList) view.screen).items.get(0), "achievement");
	}
}
