package br.com.garbetia.baixarpouinfinito.game.session;

import java.util.ArrayList;

/**
 * Receives one page of turn-based sessions, with the server's total count and paging values.
 */
public interface ScoreCallback {

	public void onScores(ArrayList<Score> scores, int count, int page, int perPage);

}
