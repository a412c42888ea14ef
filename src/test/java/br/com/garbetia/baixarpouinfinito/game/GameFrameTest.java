/*
 * Plays Sad Tap (rank 5) the way a person would, through the GamePlay helpers, to test the frame
 * that every game shares. round is the shared driver: it taps chosen cells through the view's own
 * touch path, then calls GamePlay.finish to wait for the after-game dialog. The first test plays
 * two rounds and checks the coins, the best score and the saved state, then checks where the
 * energy limit for a replay falls. The second test goes through each button of the pause menu and
 * of the result dialog.
 */
package br.com.garbetia.baixarpouinfinito.game;

import static br.com.garbetia.baixarpouinfinito.game.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.achievement.AchievementListScreen;
import br.com.garbetia.baixarpouinfinito.game.sadtap.SadTapView;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The game list and the frame around every game (before/after dialog, pause menu), played on Sad Tap. */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GameFrameTest {
	/** Each round pays its coins; a lower score keeps the best, which is saved; replay needs energy above 30, else the tired screen sends the pet to bed. */
	@Test
	public void replayKeepsTheBestAndIsRefusedWhenTired() throws Exception {
		App app = Play.start();
		int coins = app.gameState.wallet.getCoins();
		SadTapView view = (SadTapView) GamePlay.start(app, 5);
		// Two sad pets tapped, so the round scores 2, and that becomes the stored best.
		round(view, 2);
		GameState game = (GameState) app.gameState.games.get(5);
		assertEquals(2, game.hitScore.get());

		// At 31 energy, one above the limit tested below, Play starts a new round with no dialog
		// over it.
		app.gameState.energy = 31;
		GamePlay.play(view);
		assertNull(view.screen);
		round(view, 1);
		assertEquals(2, game.hitScore.get());
		// The 3 is the two rounds' scores added together, 2 plus 1.
		assertEquals(coins + 3, app.gameState.wallet.getCoins());
		// Fully qualified because the imported GameState is the one from game2; this one is the
		// saved app state, reloaded to prove the best score was written.
		br.com.garbetia.baixarpouinfinito.config.GameState saved = new br.com.garbetia.baixarpouinfinito.config.GameState(false);
		assertTrue(saved.load(app.gameState.serialize(false), 4, 218));
		assertEquals(2, ((GameState) saved.games.get(5)).hitScore.get());

		// At exactly 30 the replay is refused, which puts the boundary between 30 and 31.
		app.gameState.energy = 30;
		GamePlay.play(view);
		assertTrue(view.screen instanceof StatTooLowDialog);
		tap(view, (Sprite) field(view.screen, "okButton"));
		RoomView room = (RoomView) Play.current(app);
		assertEquals(5, field(room, "section"));
	}

	/** Pause: resume, quit to the before-game dialog; after a round: share, help, goals, the list (which puts the game played first), home. */
	@Test
	public void pauseMenuAndDialogButtons() throws Exception {
		App app = Play.start();
		SadTapView view = (SadTapView) GamePlay.start(app, 5);
		tap(view, view.pauseButton);
		tap(view, (Button2) field(view.screen, "resumeButton"));
		assertNull(view.screen);
		tap(view, view.pauseButton);
		// Quitting from pause shows the before-game dialog, so it has no result.
		tap(view, (Button2) field(view.screen, "quitButton"));
		assertEquals(false, ((GameOverDialog) view.screen).hasResult);

		GamePlay.play(view);
		GameOverDialog result = round(view, 1);
		tap(view, result.shareButton);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		tap(view, result.helpIcon);
		assertTrue(view.screen instanceof GameInfoDialog);
		tap(view, (Sprite) field(view.screen, "closeIcon"));
		tap(view, result.progressIcon);
		assertTrue(view.screen instanceof AchievementListScreen);
		tap(view, (Sprite) field(view.screen, "backButton"));
		tap(view, result.gamesIcon);
		GameSelectMenu list = (GameSelectMenu) view.screen;
		assertEquals(5, ((GameState) field(list.items.get(0), "gameState")).getId());
		tap(view, (Sprite) field(view.screen, "backButton"));
		tap(view, result.homeIcon);
		assertTrue(Play.current(app) instanceof RoomView);
	}

	/** Taps that many sad pets, then happy ones until the time is up. */
	static GameOverDialog round(SadTapView view, int sad) {
		Play.frames(view, 2);
		float left = (Float) field(view, "boardLeft"), top = (Float) field(view, "boardTop");
		// Pass i looks for a sad cell while i < sad, and for a happy one after that. Each pass
		// taps at most one cell, and only cells inside the central 2x2 grid (gridX and gridY both
		// 2 or 3). With sad = 2, passes 0 and 1 tap sad pets and passes 2 to 4 tap happy ones. A
		// pass with no matching cell taps nothing.
		for (int i = 0; view.screen == null && i < sad + 3; i++)
			for (PlayerSprite cell : (PlayerSprite[]) field(view, "cells"))
				if (cell.defending == i < sad && cell.gridX >= 2 && cell.gridX <= 3 && cell.gridY >= 2 && cell.gridY <= 3) {
					// Cell positions are relative to the board, so the board's origin is added.
					GamePlay.touch(view, left + cell.x, top + cell.y);
					Play.frames(view, 1);
					break;
				}
		// Up to 100 frames for the round to end.
		return GamePlay.finish(view, 100);
	}

	static void tap(GameView view, Sprite s) {
		GamePlay.touch(view, s.getCenterX(), s.getCenterY());
	}

	/**
	 * Button2 is tapped at the middle of its x and width, because only its centre y comes from a
	 * getter here.
	 */
	static void tap(GameView view, Button2 b) {
		GamePlay.touch(view, b.x + b.width / 2, b.getCenterY());
	}
}
