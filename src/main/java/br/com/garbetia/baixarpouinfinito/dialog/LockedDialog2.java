/*
 * Centered dialog shown for a locked item that offers to wait or to pay Stage.getMaxLevel() coins
 * to unlock it. A touch on wait returns to the parent or clears the screen. A touch on unlock
 * either unlocks directly or, when coins fall short, opens NotEnoughCoinsDialog with an
 * UnlockCallback that repeats the same check after a coin choice. layout() must run before draw(),
 * because the body text is built there.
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
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;

public class LockedDialog2 extends Dialog2 {

	private WrappedText lockedText;
	private TextLabel title;
	private Sprite background;
	private Button2 waitButton;
	private Button2 unlockButton;
	/**
	 * Holder whose owner carries the locked and unlocked flags; its execute() is called right
	 * after those flags flip.
	 */
	ActionHolder host;

	public LockedDialog2(App context, GameState game, AppView view, Dialog2 parent, ActionHolder host) {
		super(context, game, view, parent, true);
		this.host = host;
		title = new TextLabel(context.getResources().getString(R.string.locked) + "!", 35, Color.WHITE, 6, Color.RED,
				context.typeface, 300 * scale);
		title.setAlign(Paint.Align.CENTER);
		// The sprite exists only when there is a parent, so each later background check also works
		// as a parent check.
		if (parent != null) {
			background = new Sprite(Utils.loadImage("dialog/back.png"));
		}
		waitButton = new Button2(App.getStringById(R.string.wait_button), 25, Color.YELLOW, context.typeface, 210 * scale);
		unlockButton = new Button2(App.getStringById(R.string.unlock_button), 25, Color.GREEN, context.typeface, 210 * scale);
	}

	/**
	 * Does nothing unless the owner is still locked, so a repeated call after a successful unlock
	 * spends no coins.
	 */
	final void unlock() {
		if (host.owner.locked) {
			host.owner.locked = false;
			host.owner.unlocked = true;
			host.execute();
			// The cost is the fixed Stage.getMaxLevel() value, 1999; both callers compare the
			// balance against it before calling.
			screen.wallet.coins.spend(Stage.getMaxLevel());
			if (view != null) {
				view.refreshBalance();
			}
			app.musicPlayer.play(SoundIds.unlock);
			if (parent != null) {
				view.setScreen(parent);
			} else {
				view.clearScreen();
			}
		}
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
		// lockedText stays null until layout() has run.
		lockedText.draw(c);
		if (background != null) {
			background.draw(c);
		}
		waitButton.draw(c);
		unlockButton.draw(c);
	}

	/**
	 * Returns true when a control handled the touch. On the unlock path, an already unlocked owner
	 * just clears the screen, 2000 coins run unlock(), and 1500 coins open the shortfall dialog
	 * asking for 1999 - 1500 = 499 more.
	 */
	@Override
	public boolean onTouch(float x, float y) {
		boolean used = true;
		int maxLevel = Stage.getMaxLevel();
		if (background != null && background.hitTest(x, y, false)) {
			app.musicPlayer.play(SoundIds.click);
			view.setScreen(parent);
		} else if (waitButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.click);
			if (parent != null) {
				view.setScreen(parent);
			} else {
				view.clearScreen();
			}
		} else if (unlockButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.click);
			if (!host.owner.locked) {
				view.clearScreen();
			} else if (screen.wallet.getCoins() >= maxLevel) {
				unlock();
			} else {
				view.setScreen(new NotEnoughCoinsDialog(app, screen, view, LockedDialog2.this, maxLevel - screen.wallet.getCoins(), true,
						new UnlockCallback(this, LockedDialog2.this)));
			}
		} else {
			used = false;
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
	public void layout() {
		centerX = view.screenWidth / 2f;
		centerY = view.screenHeight / 2f;
		// Square of half-side (shorter screen edge - 2*inset)/2 around the screen center; for
		// example, 1080x1920 with inset 20 gives size 520, left 20 and right 1060.
		float size = ((view.screenWidth < view.screenHeight ? view.screenWidth : view.screenHeight) - inset * 2) / 2f;
		left = centerX - size;
		right = centerX + size;
		top = centerY - size;
		bottom = centerY + size;
		title.setPosition(centerX, top + 5 * gap);
		// Rebuilt on every layout so the wrap width follows the new bounds; '#' in the string
		// becomes the unlock cost.
		lockedText = new WrappedText(
				app.getResources().getString(R.string.locked_text).replace("#", "" + Stage.getMaxLevel()), right - left - padding * 2,
				Layout.Alignment.ALIGN_CENTER, 35, Color.YELLOW, 6, Color.BLACK, app.typeface);
		lockedText.setPosition(left + padding, title.bottom + 40 * scale);
		if (background != null) {
			background.setPosition(left + padding, top + gap);
		}
		// The two buttons sit on either side of centerX, 2*padding apart, above the bottom edge.
		waitButton.setPosition(centerX - padding - waitButton.width, bottom - 3 * gap - waitButton.height);
		unlockButton.setPosition(centerX + padding, waitButton.getBottom());
	}
}
