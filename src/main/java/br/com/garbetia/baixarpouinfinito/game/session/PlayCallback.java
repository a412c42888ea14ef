package br.com.garbetia.baixarpouinfinito.game.session;

/**
 * Receives the session started (or resumed) against another user.
 */
public interface PlayCallback {

	public void onScore(Score session);

}
