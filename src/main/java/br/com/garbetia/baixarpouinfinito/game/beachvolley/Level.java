package br.com.garbetia.baixarpouinfinito.game.beachvolley;

/**
 * Holds one int, shown after the game name in the result title.
 */
public class Level {

	public int value;
	
	public Level(int value) {
		this.value = value;
	}
}
