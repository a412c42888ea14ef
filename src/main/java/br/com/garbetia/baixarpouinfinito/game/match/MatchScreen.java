package br.com.garbetia.baixarpouinfinito.game.match;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game.session.PlayCallback;
import br.com.garbetia.baixarpouinfinito.game.session.Score;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.Action;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.LabelItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.online.UserCallback;
import br.com.garbetia.baixarpouinfinito.online.UserEntry;
import br.com.garbetia.baixarpouinfinito.social.friends.FriendsScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

/**
 * The user's matches in one turn-based game. The first row starts a new match against a friend
 * chosen from the friend lists; each other row shows an opponent and whose turn it is, and opens
 * the match after fetching its latest state.
 */
public class MatchScreen extends ScrollList {
	private br.com.garbetia.baixarpouinfinito.game2.GameState game;
	private ArrayList<MatchEntry> matches;

	public MatchScreen(App app, GameState screen, AppView view, Dialog2 parent,
			br.com.garbetia.baixarpouinfinito.game2.GameState game, ArrayList<MatchEntry> matches) {
		super(app, screen, view, parent, true, game.getGameInfo().getTitle());
		this.game = game;
		this.matches = matches;
	}

	@Override
	protected ArrayList<Item> createItems() {
		final ArrayList<Item> items = new ArrayList<Item>();
		items.add(new NewMatchRow(this));
		synchronized (matches) {
			for (MatchEntry match : matches) {
				items.add(new MatchRow(this, match.score));
			}
		}
		// Opponents' avatars are drawn off the main thread; rows show without them until then.
		Utils.startInBackground(new Action() {
			@Override
			public void run() {
				for (Item item : items) {
					if (item instanceof MatchRow) {
						((MatchRow) item).loadPhoto();
					}
				}
			}
		});
		return items;
	}

	/**
	 * Shows the board of a match; going back from it returns here.
	 */
	void openMatch(Score score) {
		Dialog2 board = game.getGameInfo().createMinigame(app, screen, view, this, score);
		if (board != null) {
			view.setScreen(board);
		}
	}

	/**
	 * Lists a match the server just started or resumed, replacing its older entry if there is
	 * one. The rows are rebuilt the next time this screen shows.
	 */
	void addMatch(Score score) {
		synchronized (matches) {
			for (int i = 0; i < matches.size(); i++) {
				if (matches.get(i).score.id == score.id) {
					matches.remove(i);
					break;
				}
			}
			matches.add(0, new MatchEntry(score));
		}
		invalidate();
	}

	/**
	 * Opens the friend lists as a picker; the chosen friend gets a new match.
	 */
	private static class NewMatchRow extends LabelItem {
		private final MatchScreen owner;

		NewMatchRow(MatchScreen owner) {
			super(owner, 440, 100, App.getStringById(R.string.select_friend), true);
			this.owner = owner;
		}

		@Override
		public void onTouch(float x, float y) {
			app.musicPlayer.play(SoundIds.CLICK);
			view.setScreen(new FriendsScreen(app, screen, view, owner, screen.account, false, new UserCallback() {
				@Override
				public void onUser(UserEntry user) {
					app.session.sendItem(user, owner.game, new PlayCallback() {
						@Override
						public void onScore(Score session) {
							owner.addMatch(session);
							owner.openMatch(session);
						}
					});
				}
			}));
		}
	}

	/**
	 * One match: the opponent's avatar and name, and its state.
	 */
	private static class MatchRow extends Item {
		private final MatchScreen owner;
		private final Score score;
		private Sprite photo;
		private TextLabel nameLabel, statusLabel;
		private Paint borderPaint;
		private float borderRight, borderBottom;

		MatchRow(MatchScreen owner, Score score) {
			super(owner, 440, 100);
			this.owner = owner;
			this.score = score;
			nameLabel = new TextLabel(score.opponent.name, 30, 0xffffffff, 6f, 0xff000000, app.typeface, 300 * scale);
			nameLabel.setPosition(110 * scale, 45 * scale);
			statusLabel = new TextLabel(statusText(), 22, 0xffffff00, 5f, 0xff000000, app.typeface, 300 * scale);
			statusLabel.setPosition(nameLabel.x, 80 * scale);
			borderPaint = new Paint();
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(scale);
			borderRight = width - scale;
			borderBottom = height - scale;
		}

		/**
		 * "your turn", the opponent's turn, or the result once the match is over.
		 */
		private String statusText() {
			if (score.playerTurn) {
				return App.getStringByName("your_turn");
			} else if (score.opponentTurn) {
				return App.getStringByName("opponent_turn").replace("#", score.opponent.name);
			} else {
				return App.getStringById(score.winCoins > 0 ? R.string.game_you_win : R.string.game_over);
			}
		}

		void loadPhoto() {
			Bitmap bitmap = score.opponent.renderAvatar(height);
			if (bitmap != null) {
				Sprite sprite = new Sprite(bitmap);
				// Centred in the 100-unit square left of the text
				sprite.setCenter(scale * 50.0f, scale * 50.0f);
				photo = sprite;
			}
		}

		@Override
		public void update(double time) {
			// The session is changed in place by the board and by refreshes.
			String text = statusText();
			if (!text.equals(statusLabel.text)) {
				statusLabel.setText(text);
			}
		}

		@Override
		public void onTouch(float x, float y) {
			app.musicPlayer.play(SoundIds.CLICK);
			// The board opens once the session's latest state has arrived.
			app.session.consumeItem(score, new Action() {
				@Override
				public void run() {
					owner.openMatch(score);
				}
			});
		}

		@Override
		public void draw(Canvas c) {
			if (photo != null) {
				photo.draw(c);
			}
			nameLabel.draw(c);
			statusLabel.draw(c);
			c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
		}
	}
}
