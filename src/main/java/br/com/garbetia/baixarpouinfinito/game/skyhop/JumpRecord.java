package br.com.garbetia.baixarpouinfinito.game.skyhop;

/**
 * One jump of a player: the column it jumps from, its direction and what it picked up on
 * landing.
 */
public class JumpRecord {
	// Column the jump starts from ("fPPI")
	public int column;
	// True when the jump goes to the left ("tL")
	public boolean tL;
	// The landing picked up a coin ("cCo")
	public boolean gotCoin;
	// The landing picked up a clock ("cCl")
	public boolean gotClock;

	public JumpRecord(int column, boolean tL, boolean gotCoin, boolean gotClock) {
		this.column = column;
		this.tL = tL;
		this.gotCoin = gotCoin;
		this.gotClock = gotClock;
	}
}
