package br.com.garbetia.baixarpouinfinito.game.match;

import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.game.session.ScoreCallback;

import java.util.ArrayList;

/**
 * Receives the matches loaded for one game, with the server's total count and paging values.
 * The session request hands over its sessions as scores; each one becomes a match entry here.
 */
public interface MatchCallback extends ScoreCallback {

	public void onResult(ArrayList<MatchEntry> matches, int count, int page, int perPage);

	@Override
	default void onScores(ArrayList<Score> scores, int count, int page, int perPage) {
		ArrayList<MatchEntry> matches = new ArrayList<MatchEntry>(scores.size());
		for (Score score : scores) {
			matches.add(new MatchEntry(score));
		}
		onResult(matches, count, page, perPage);
	}

}
