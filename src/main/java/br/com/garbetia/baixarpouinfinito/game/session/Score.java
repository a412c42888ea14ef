package br.com.garbetia.baixarpouinfinito.game.session;

import br.com.garbetia.baixarpouinfinito.game2.GameState;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;

/**
 * One turn-based session on the server between the current user and an opponent. The session
 * requests overwrite the fields in place, and the board game writes its moves back here before
 * the session is saved.
 */
public class Score {
	// Game this session is played in
	public final GameState gameState;
	// Session id on the server ("i")
	public final int id;
	// Seat of the current user ("mI"): 0 for the user who started the session, 1 for the other
	public final int playerIndex;
	// The other user ("oI", "oN", "oMinI")
	public final UserEntry opponent;
	// Moves made so far ("t")
	public int turns;
	// Time allowed for a move, in seconds ("tO")
	public int timeout;
	// Server time of the last move, in seconds ("lT")
	public int lastTurn;
	// True while the current user is to move ("e")
	public boolean playerTurn;
	// True while the opponent is to move ("c"). Both flags false: the session is over.
	public boolean opponentTurn;
	// Coins a win in this session is worth ("wB")
	public int winBonus;
	// Coins the current user won in this session ("wC")
	public int winCoins;
	// Board state as written by the game ("s"); empty before the first move
	public String state;
	// Game version the state was written with ("v")
	public int version;

	public Score(GameState gameState, int id, int playerIndex, UserEntry opponent, int turns,
			int timeout, int lastTurn, boolean playerTurn, boolean opponentTurn, int winBonus,
			int winCoins) {
		this.gameState = gameState;
		this.id = id;
		this.playerIndex = playerIndex;
		this.opponent = opponent;
		this.turns = turns;
		this.timeout = timeout;
		this.lastTurn = lastTurn;
		this.playerTurn = playerTurn;
		this.opponentTurn = opponentTurn;
		this.winBonus = winBonus;
		this.winCoins = winCoins;
		state = "";
	}

	/**
	 * True once neither player is to move.
	 */
	public boolean isOver() {
		return !playerTurn && !opponentTurn;
	}
}
