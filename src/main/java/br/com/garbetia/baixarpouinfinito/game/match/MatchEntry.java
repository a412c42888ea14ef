package br.com.garbetia.baixarpouinfinito.game.match;

import br.com.garbetia.baixarpouinfinito.game.session.Score;

/**
 * One turn-based match listed on the match screen. The session is shared, so refreshing or
 * playing it updates the entry too.
 */
public class MatchEntry {
	public final Score score;

	public MatchEntry(Score score) {
		this.score = score;
	}
}
