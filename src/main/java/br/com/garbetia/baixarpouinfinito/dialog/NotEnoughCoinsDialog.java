/*
 * Dialog that tells the player how many coins are missing and offers two ways to get them: a game
 * selection menu or a coin dialog. Both open with this dialog as parent. The ChoiceListener passed
 * in is forwarded to CoinsDialog, so the caller that asked for the coins gets the result of the
 * choice. The unlockable flag only picks which message template receives the amount. The body text
 * is built in layout(), which must run before draw().
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.game2.GameSelectMenu;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.network2.coins.ChoiceListener;
import br.com.garbetia.baixarpouinfinito.network2.coins.CoinsDialog;

public class NotEnoughCoinsDialog extends Dialog2 {

	/**
	 * Shortfall shown to the player, computed by the caller as price minus current coins.
	 */
	private int coinsNeeded;
	private boolean unlockable;
	private TextLabel title;
	private WrappedText text;
	private Sprite background;
	private Button2 playButton;
	private Button2 coinsButton;
	private ChoiceListener callback;

	public NotEnoughCoinsDialog(App context, GameState game, AppView view, Dialog2 parent, int coinsNeeded, boolean unlockable, ChoiceListener callback) {
		super(context, game, view, parent, true);
		this.coinsNeeded = coinsNeeded;
		this.callback = callback;
		this.unlockable = unlockable;
		title = new TextLabel(context.getResources().getString(R.string.not_enough_coins), 35, Color.WHITE, 6, Color.RED, context.typeface,
				300 * scale);
		title.setAlign(Paint.Align.CENTER);
		if (parent != null) {
			background = new Sprite(Utils.loadImage("dialog/back.png"));
		}
		playButton = new Button2(App.getStringById(R.string.play_games), 25, Color.YELLOW, context.typeface, 210 * scale);
		coinsButton = new Button2(App.getStringById(R.string.get_coins), 25, Color.GREEN, context.typeface, 210 * scale);
	}

	@Override
	public void update(double dt) {
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);
		title.draw(c);
		text.draw(c);
		if (background != null) {
			background.draw(c);
		}
		playButton.draw(c);
		coinsButton.draw(c);
	}

	@Override
	public boolean onTouch(float x, float y) {
		boolean used = false;
		// background is non-null exactly when parent is, so this test never reaches a null sprite.
		if (parent != null && background.hitTest(x, y, false)) {
			app.musicPlayer.play(SoundIds.click);
			view.setScreen(parent);
			used = true;
		} else if (playButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.click);
			view.setScreen(new GameSelectMenu(app, screen, view, NotEnoughCoinsDialog.this, null));
			used = true;
		} else if (coinsButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.click);
			// Forwarding the callback lets the coin dialog hand the choice back to the listener
			// the caller supplied, such as DialogCallback or UnlockCallback.
			view.setScreen(new CoinsDialog(app, screen, view, NotEnoughCoinsDialog.this, callback));
			used = true;
		}
		return used;
	}

	@Override
	public void show() {
	}

	@Override
	public void onDrag(float x2, float y2) {
	}

	@Override
	public void dismiss() {
		// dismissed comes from Dialog2; checking it keeps the close sound from playing on repeated
		// dismiss calls.
		if (!dismissed) {
			app.musicPlayer.play(SoundIds.close);
		}
		super.dismiss();
	}

	@Override
	public void layout() {
		// Landscape fills the full width below the top bar; portrait uses a full-width area
		// centered on view.centerY, reaching view.centerX above and below it.
		if (view.screenWidth > view.screenHeight) {
			left = 0;
			right = view.screenWidth;
			top = view.topBarHeight;
			bottom = view.screenHeight;
			centerX = (right - left) / 2f;
			centerY = (bottom - top) / 2f;
		} else {
			centerX = view.centerX;
			centerY = view.centerY;
			left = 0;
			right = view.screenWidth;
			top = centerY - view.centerX;
			bottom = centerY + view.centerX;
		}
		title.setPosition(centerX, top + 5 * gap);
		// For example, coinsNeeded 499 fills '#' in the unlock or buy template, followed by a
		// blank line and the collect-or-buy hint.
		String text2 = "" + app.getResources().getString(unlockable ? R.string.coins_to_unlock: R.string.coins_to_buy).replace("#", "" + coinsNeeded)
				+ "\n\n" + app.getResources().getString(R.string.coins_collect_buy);
		text = new WrappedText(text2, right - left - padding * 2, Layout.Alignment.ALIGN_CENTER, 35, Color.YELLOW, 6, Color.BLACK, app.typeface);
		text.setPosition(left + padding, title.bottom + 40 * scale);
		if (background != null) {
			background.setPosition(left + padding, top + gap);
		}
		playButton.setPosition(centerX - padding - playButton.width, bottom - 3 * gap - playButton.height);
		coinsButton.setPosition(centerX + padding, playButton.getBottom());
	}
}
