package br.com.garbetia.baixarpouinfinito.game.board;

import static org.junit.Assert.*;

import android.graphics.RectF;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.Taps;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The board games' rules on boards loaded from a match: lines, full boards, full columns. */
@RunWith(ApacheHttpRunner.class)
public class BoardRulesTest {

	/** The board of a match as the match screen opens it: the local player plays 1. */
	static BaseMultiplayerGame open(App app, int rank, String state) {
		GameState game = (GameState) app.gameState.games.get(rank);
		Score score = new Score(game, 1, 0, new UserEntry(false, 2, "Hal", ""), 9, 0, 0, true, false, 0, 0);
		score.state = state;
		BaseMultiplayerGame board = (BaseMultiplayerGame) game.getGameInfo().createMinigame(app, app.gameState, app.currentView, null, score);
		app.currentView.setScreen(board);
		return board;
	}

	static String status(BaseMultiplayerGame board) {
		return ((TextLabel) Taps.field(BaseMultiplayerGame.class, board, "statusLabel")).text;
	}

	@Test
	public void linesFullBoardsAndFullColumns() {
		App app = Play.start();

		// four of the player's pieces on a rising diagonal: a win, and the game is over
		BaseMultiplayerGame four = open(app, 9, "0000000" + "0000000" + "0001000" + "0012000" + "0122000" + "1222100");
		assertTrue(four.gameOver);
		assertEquals(app.getString(R.string.game_you_win), status(four));

		// a full tic-tac-toe board without a line: over, nobody won
		BaseMultiplayerGame three = open(app, 8, "121" + "211" + "212");
		assertTrue(three.gameOver);
		assertEquals(app.getString(R.string.game_over), status(three));

		// a full column takes no piece: the move is refused and the board stays as it was
		four = open(app, 9, "1000000" + "2000000" + "1000000" + "2000000" + "1000000" + "2000000");
		assertFalse(four.gameOver);
		RectF area = four.board;
		Taps.tap(app.currentView, area.left + area.width() / 14, area.top + area.height() / 12);
		assertFalse(four.moveMade);
		assertEquals(2, four.cells[35].owner);
		assertEquals(0, four.cells[36].owner);
	}
}
