package br.com.garbetia.baixarpouinfinito.game;

/**
 * Outcome of one round, handed by the game view to the dialog shown after it.
 */
public class GameResult {
	// True when the player won
	public boolean won;
	// Text shown at the end of the round
	public String message;
	// Score of the round
	public int score;
	// Coins earned in the round
	public int coins;
	// Extra value of the game, e.g. the time taken; may be null
	public Object time;

	public GameResult(boolean won, String message, int score, int coins, Object time) {
		this.won = won;
		this.message = message;
		this.score = score;
		this.coins = coins;
		this.time = time;
	}
}
