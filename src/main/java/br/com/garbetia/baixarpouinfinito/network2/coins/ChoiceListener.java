package br.com.garbetia.baixarpouinfinito.network2.coins;

/**
 * Told the outcome of a dialog once the player leaves it; the coins dialog passes the coins
 * gained while it was open.
 */
public interface ChoiceListener {
	public void onChoice(int choice);
}
