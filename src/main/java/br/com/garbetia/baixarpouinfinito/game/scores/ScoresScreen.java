package br.com.garbetia.baixarpouinfinito.game.scores;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.NumberedRow;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.online.UserPageCallback;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * Leaderboard of one game: the best scores of all players, best first. The list shows a loading
 * row until the server answers. Tapping another player's row visits that player.
 */
public class ScoresScreen extends ScrollList {
	// Period asked of the server: every score ever sent
	private static final String PERIOD = "a";

	private br.com.garbetia.baixarpouinfinito.game2.GameState game;

	public ScoresScreen(App app, GameState screen, AppView view, Dialog2 parent,
			br.com.garbetia.baixarpouinfinito.game2.GameState game) {
		super(app, screen, view, parent, true, App.getStringById(R.string.scores) + ": " + game.getGameInfo().getTitle());
		this.game = game;
	}

	@Override
	protected ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		items.add(new LoadingRow(this));
		return items;
	}

	@Override
	public void onShow() {
		// The scores are asked for once, after the list with the loading row exists.
		boolean load = needsReload;
		super.onShow();
		if (load) {
			app.session.requestItem(game.getGameId(), PERIOD, new UserPageCallback() {
				@Override
				public void onPage(ArrayList<UserEntry> entries, int next) {
					showScores(entries);
				}
			});
		}
	}

	/**
	 * Replaces the loading row with one row per entry, in the server's order. Runs on the
	 * request's thread.
	 */
	private void showScores(ArrayList<UserEntry> entries) {
		synchronized (items) {
			if (count > 0 && items.get(0) instanceof LoadingRow) {
				removeAt(0);
			}
		}
		int rank = 1;
		for (UserEntry entry : entries) {
			add(new ScoreRow(this, rank++, entry));
		}
	}

	private static class LoadingRow extends LabelItem {
		LoadingRow(ScrollList parent) {
			super(parent, 440, 100, App.getStringById(R.string.loading), false);
		}

		@Override
		public void onTouch(float x, float y) {
		}
	}

	/**
	 * "rank. name" with the score on the right. In this list the score comes in unseenCount, and
	 * premium marks the current user's own entry.
	 */
	private static class ScoreRow extends NumberedRow {
		private final UserEntry entry;

		ScoreRow(ScrollList parent, int rank, UserEntry entry) {
			super(parent, rank + ". " + entry.name, entry.unseenCount);
			this.entry = entry;
		}

		@Override
		public void onTouch(float x, float y) {
			if (!entry.premium) {
				app.musicPlayer.play(SoundIds.CLICK);
				app.session.openUser(entry.userId);
			}
		}
	}
}
