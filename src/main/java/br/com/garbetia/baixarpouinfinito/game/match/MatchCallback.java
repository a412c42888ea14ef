package br.com.garbetia.baixarpouinfinito.game.match;

import java.util.ArrayList;

/**
 * Receives the matches loaded for one game, with the server's total count and paging values.
 */
public interface MatchCallback {

	public void onResult(ArrayList<MatchEntry> matches, int count, int page, int perPage);

}
