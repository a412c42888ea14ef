package br.com.garbetia.baixarpouinfinito.online;

import static br.com.garbetia.baixarpouinfinito.Online.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.game.GamePlay;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;
import br.com.garbetia.baixarpouinfinito.game.board.BaseMultiplayerGame;
import br.com.garbetia.baixarpouinfinito.game.board.GameMove;
import br.com.garbetia.baixarpouinfinito.game.fourpous.FourPousGame;
import br.com.garbetia.baixarpouinfinito.game.match.MatchScreen;
import br.com.garbetia.baixarpouinfinito.game.sadtap.SadTapView;
import br.com.garbetia.baixarpouinfinito.game.scores.ScoresScreen;
import br.com.garbetia.baixarpouinfinito.game2.GameTapListener;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.NumberedRow;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.server.StandInServer;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendItem;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendsILikeButton;
import br.com.garbetia.baixarpouinfinito.social.friends.list.FriendsListPage;
import br.com.garbetia.baixarpouinfinito.store.MerchandiseTab;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** I9, H5 with G8/G9, E21 against the stand-in: Eve (id 1) logged in; Hal (id 2) plays from his own device. */
@RunWith(ApacheHttpRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class OnlineGamesTest {
	StandInServer server;
	App app;

	@Before
	public void up() throws Exception {
		server = server();
		server.addUser("eve@example.com", "pw", "Eve");
		server.addUser("hal@example.com", "pw", "Hal");
		app = Play.start();
		logIn(app, "eve@example.com", "pw");
		app.currentView.clearScreen();
	}

	@After
	public void down() {
		stop(server);
	}

	/** I9: a round of Sad Tap (game 5) scoring 1, as the game's own test plays it; Scores lists it under Hal's 4. */
	@Test
	public void roundScoreShowsInTopScores() throws Exception {
		server.requestAs("hal@example.com", "account/scores", "{\"scores\":{\"5\":4}}");
		SadTapView view = (SadTapView) GamePlay.start(app, 5);
		Play.frames(view, 2);
		float left = (Float) GamePlay.field(view, "boardLeft"), top = (Float) GamePlay.field(view, "boardTop"), zoom = (Float) GamePlay.field(view, "zoom");
		for (PlayerSprite cell : (PlayerSprite[]) GamePlay.field(view, "cells"))
			if (cell.defending && cell.gridX >= 2 && cell.gridX <= 3 && cell.gridY >= 2 && cell.gridY <= 3) {
				GamePlay.touch(view, left + cell.x * zoom, top + cell.y * zoom);
				break;
			}
		Button2 scores = (Button2) GamePlay.field(GamePlay.finish(view, 2000), "scoresButton");
		GamePlay.touch(view, scores.x + scores.width / 2, scores.getCenterY());
		await("top scores", () -> view.screen instanceof ScoresScreen && ((ScoresScreen) view.screen).count == 2);
		ArrayList<String> rows = new ArrayList<>();
		for (Item row : ((ScoresScreen) view.screen).items)
			rows.add(((TextLabel) Taps.field(NumberedRow.class, row, "title")).text + " " + ((TextLabel) Taps.field(NumberedRow.class, row, "number")).text);
		assertEquals("[1. Hal 4, 2. Eve 1]", rows.toString());
	}

	/** The game's tile in the game list, Play on its dialog, the new-match row, Hal from the friends Eve likes. */
	AppView newMatch(int rank) throws Exception {
		server.requestAs("eve@example.com", "user/like?id=2");
		AppView view = app.currentView;
		for (Item it : GamePlay.openList(app).items)
			if (((br.com.garbetia.baixarpouinfinito.game2.GameState) Taps.field(GameTapListener.class, it, "gameState")).getId() == rank)
				scrollAndTap(view, it);
		Button2 play = (Button2) GamePlay.field(view.screen, "playButton");
		GamePlay.touch(view, play.x + play.width / 2, play.getCenterY());
		await("the matches", () -> view.screen instanceof MatchScreen);
		Taps.row(view, ((ScrollList) view.screen).items.get(0).getClass()); // new match: pick a friend
		Taps.row(view, FriendsILikeButton.class);
		await("friends I like", () -> view.screen instanceof FriendsListPage);
		Taps.row(view, FriendItem.class);
		await("the board", () -> view.screen instanceof BaseMultiplayerGame);
		return view;
	}

	/** Taps the board cell at row r, column c. */
	static void tapCell(AppView view, int r, int c) {
		BaseMultiplayerGame game = (BaseMultiplayerGame) view.screen;
		RectF board = (RectF) GamePlay.field(game, "board");
		int rows = (Integer) GamePlay.field(game, "rows"), columns = (Integer) GamePlay.field(game, "columns");
		Taps.tap(view, board.left + (c + 0.5f) * board.width() / columns, board.top + (r + 0.5f) * board.height() / rows);
	}

	static String board(AppView view) {
		StringBuilder sb = new StringBuilder();
		for (GameMove cell : (GameMove[]) GamePlay.field(view.screen, "cells"))
			sb.append(cell.owner);
		return sb.toString();
	}

	/** The match as Hal's device lists it. */
	JSONObject halsMatch(int game) {
		try {
			return new JSONObject(server.requestAs("hal@example.com", "user/game_sessions?id=2&g=" + game + "&p=1&pP=100")).getJSONArray("items").getJSONObject(0);
		} catch (org.json.JSONException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Eve's move (r, c) reaches Hal as the given board, and a tap out of turn changes nothing; then
	 * Hal's move as his device sends it, and Eve's refresh a while later shows it.
	 */
	void moves(AppView view, int r, int c, int game, String afterEve, String afterHal) {
		tapCell(view, r, c);
		await("Eve's move saved", () -> halsMatch(game).optString("s").equals(afterEve) && halsMatch(game).optInt("e") == 1);
		tapCell(view, 2, 2);
		assertEquals(afterEve, board(view));
		assertTrue(server.requestAs("hal@example.com", "game/session/edit?id=" + halsMatch(game).optInt("i") + "&v=1&ch="
				+ Utils.md5Hex(app.getPackageName() + afterHal + 1) + "&tO=259200&e=0&c=1&wB=0&wC=0", afterHal).contains("success"));
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		tapSprite(view, view.screen, "refreshButton");
		await("Hal's move shown", () -> board(view).equals(afterHal) && GamePlay.field(view.screen, "turn") == GamePlay.field(view.screen, "localPlayer"));
	}

	/** H5 and G9: each player's move shows for the other; out of turn a tap is refused. */
	@Test
	public void fourInARowMovesShowForTheOtherPlayer() throws Exception {
		AppView view = newMatch(9);
		assertTrue(view.screen instanceof FourPousGame);
		String rowsAbove = "00000000000000000000000000000000000";
		moves(view, 0, 3, 9, rowsAbove + "0001000", rowsAbove + "0001200"); // a piece falls to the bottom row
	}

	/** G8: three in a row wins the match and pays its reward; for Hal the match is over, won nothing. */
	@Test
	public void ticTacToeWinPaysTheReward() throws Exception {
		AppView view = newMatch(8);
		int coins = app.gameState.wallet.getCoins();
		moves(view, 0, 0, 8, "100000000", "100200000");
		moves(view, 0, 1, 8, "110200000", "110220000");
		tapCell(view, 0, 2);
		await("the reward", () -> app.gameState.wallet.getCoins() == coins + 20);
		JSONObject hals = halsMatch(8);
		assertEquals("111220000 over, Hal won 0", hals.optString("s") + (hals.optInt("e") + hals.optInt("c") == 0 ? " over" : "") + ", Hal won " + hals.optInt("wC"));
	}

	/** E21: the shop's merchandise row uploads a picture of the pet and opens the print shop with its address. */
	@Test
	public void merchandiseUploadsThePetPictureThenOpensTheShop() throws Exception {
		tapSprite(app.currentView, app.currentView, "shopSprite");
		scrollAndTap(app.currentView, row(app.currentView, MerchandiseTab.class));
		answer(true);
		await("the shop page", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent shop = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		String picture = shop.getData().getQueryParameter("icon");
		assertTrue(picture, picture.startsWith("http://store-thumbs.example/") && picture.endsWith(".png"));
		assertEquals("PNG", new String(server.thumb(picture.substring(28, picture.length() - 4)), 1, 3, "US-ASCII"));
	}
}
