package br.com.garbetia.baixarpouinfinito.game.lobby;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.cache.PageItem;
import br.com.garbetia.baixarpouinfinito.game.participant.PlayerState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.callback.ToggleListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * One 440 by 100 lobby slot: the player's avatar and name, the number of rounds won and, after a
 * round, the round's score and coins. A slot without a player is drawn empty. The host can tap
 * another player's slot to remove that player.
 */
public class PlayerItem extends Item {
	// Player in the slot, or null
	public PlayerState player;

	private final MultiplayerLobby lobby;
	// Shows the number of rounds won
	private final boolean showWins;
	// Shows the last round's score and coins
	private final boolean showResult;
	// The player won the last round
	private final boolean winner;

	private Bitmap photo;
	private TextLabel nameLabel, winsLabel, scoreLabel, coinsLabel;
	private Sprite winsIcon, coinIcon;
	private Paint borderPaint, placeholderPaint;
	private float borderRight, borderBottom, photoSize;

	public PlayerItem(MultiplayerLobby lobby, PlayerState player, boolean showWins, boolean showResult, boolean winner) {
		super(lobby, 440, 100);
		this.lobby = lobby;
		this.showWins = showWins;
		this.showResult = showResult;
		this.winner = winner;

		photoSize = 90 * scale;
		// Winners get their name in yellow and a gold border.
		nameLabel = new TextLabel("", 30, winner ? 0xffffff00 : 0xffffffff, 6f, 0xff000000, app.typeface, 200 * scale);
		nameLabel.setPosition(105 * scale, 45 * scale);

		winsIcon = new Sprite(Utils.loadImage("icons/star.png"));
		winsIcon.setSize(30 * scale, 30 * scale);
		winsIcon.setPosition(105 * scale, 58 * scale);
		winsLabel = new TextLabel("", 25, 0xffffffff, 5f, 0xff000000, app.typeface);
		winsLabel.setPosition(winsIcon.x + 35 * scale, 82 * scale);

		scoreLabel = new TextLabel("", 25, 0xffffffff, 5f, 0xff000000, app.typeface);
		scoreLabel.setAlign(Paint.Align.RIGHT);
		scoreLabel.setPosition(width - 15 * scale, 45 * scale);
		coinIcon = new Sprite(Utils.loadImage("coin/coin_tiny.png"));
		coinsLabel = new TextLabel("", 25, 0xffffff00, 5f, 0xff000000, app.typeface);
		coinsLabel.setAlign(Paint.Align.RIGHT);
		coinsLabel.setPosition(width - 15 * scale, 82 * scale);

		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(winner ? 4 * scale : scale);
		borderPaint.setColor(winner ? 0xffffc000 : 0xff000000);
		borderRight = width - scale;
		borderBottom = height - scale;

		placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		placeholderPaint.setColor(0x40000000);

		setPlayer(player);
	}

	/**
	 * Puts a player in the slot, or empties it when given null.
	 */
	public void setPlayer(PlayerState player) {
		this.player = player;
		if (player == null) {
			photo = null;
			nameLabel.setText("");
			return;
		}
		photo = player.thumbnail != null ? Utils.fitBitmap(player.thumbnail, photoSize, photoSize) : null;
		nameLabel.setText(player.title);
		winsLabel.setText("" + player.bonuses.getValue());
		scoreLabel.setText(App.getStringById(R.string.score) + ": " + player.teamScores.getValue());
		coinsLabel.setText("" + player.playerScores.getValue());
		// The coin sits just left of the right-aligned coin count.
		coinIcon.setPosition(coinsLabel.x - coinsLabel.getWidth() - 5 * scale - coinIcon.width, 82 * scale - coinIcon.height);
	}

	public void setPlayer(PageItem player) {
		setPlayer((PlayerState) player);
	}

	@Override
	public void update(double delta) {
	}

	@Override
	public void onTouch(float x, float y) {
		// Only the host may remove players, and never itself.
		final PlayerState target = player;
		if (target != null && target != lobby.localPlayer && lobby.updateVisible()) {
			app.musicPlayer.play(SoundIds.CLICK);
			app.showConfirmDialog(null, App.getStringByName("kick_player").replace("#", target.title), new ToggleListener() {
				@Override
				public void onToggle(boolean confirmed) {
					// The slot may hold someone else by now; only the player asked about is removed.
					if (confirmed && lobby.players.contains(target)) {
						lobby.kickPlayer(target);
					}
				}
			});
		}
	}

	@Override
	public void draw(Canvas c) {
		float photoCenter = 5 * scale + photoSize / 2;
		if (photo != null) {
			c.drawBitmap(photo, photoCenter - photo.getWidth() / 2, photoCenter - photo.getHeight() / 2, null);
		} else {
			// Empty slot, or a player whose avatar is not known yet
			c.drawCircle(photoCenter, photoCenter, photoSize * 0.4f, placeholderPaint);
		}
		if (player != null) {
			nameLabel.draw(c);
			if (showWins) {
				winsIcon.draw(c);
				winsLabel.draw(c);
			}
			if (showResult) {
				scoreLabel.draw(c);
				coinIcon.draw(c);
				coinsLabel.draw(c);
			}
		}
		c.drawRect(scale, scale, borderRight, borderBottom, borderPaint);
	}
}
