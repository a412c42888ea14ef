/*
 * Dialog that presents one achievement: its localized unlocked title, icon, wrapped description,
 * coin reward, optional extra text and a share button, plus a close button. The constructor builds
 * the widgets whose content does not depend on size. layout creates the size-dependent wrapped
 * texts and positions everything from the dialog bounds, so layout must run before draw. showShare
 * plays the achievement sound on creation and enables the extra text; close returns to the parent
 * screen or clears the view, and share sends a prepared text.
 */
package br.com.garbetia.baixarpouinfinito.achievement;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class AchievementDialog extends Dialog2 {
	private Achievement achievement;
	private WrappedText descriptionText;
	private Sprite closeButton;
	private TextLabel titleText;
	private Sprite iconSprite;
	private Sprite coinSprite;
	private TextLabel counterText;
	private WrappedText extraText;
	private Button2 shareButton;
	private boolean showShare;

	public AchievementDialog(App app, GameState screen, AppView view, Dialog2 parent, Achievement achievement, boolean showShare) {
		super(app, screen, view, parent, true);
		this.achievement = achievement;
		this.showShare = showShare;
		this.closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
		this.titleText = new TextLabel(App.getStringById(R.string.achievement_unlocked) + "!", 35.0F, Color.WHITE, 8.0F, Color.BLACK,
				app.typeface, 360.0F * scale);
		this.iconSprite = new Sprite(achievement.getIcon());
		this.counterText = new TextLabel(achievement.counter.getValue() + "", 35.0F, Color.YELLOW, 5.0F, Color.BLACK, app.typeface);
		this.coinSprite = new Sprite(Utils.loadImage("coin/coin_sm.png"));
		this.shareButton = new Button2(App.getStringById(R.string.share) + "!", 30, Color.rgb(70, 255, 70), app.typeface);

		// Only dialogs created with showShare play the sound; rows tapped in the achievement list
		// pass false and stay silent.
		if (showShare) {
			app.musicPlayer.play(SoundIds.ACHIEVEMENT);
		}
	}

	@Override
	public void show() {
		// nothing to do here
	}

	@Override
	public void setBounds(float left, float top, float right, float bottom) {
		// no need to
	}

	@Override
	public void layout() {
		super.layout();
		float dialogDiameter = this.right - this.left;
		float dialogHeight = this.bottom - this.top;
		// Width at least equal to height counts as landscape, e.g. 800 by 600 or a square, which
		// places the counter at 55% of the height instead of 50%.
		boolean isLandscape = dialogDiameter >= dialogHeight;

		this.titleText.setPosition(30.0F * scale, this.top + 50.0F * scale);
		this.iconSprite.setPosition(this.titleText.x, this.top + 80.0F * scale);
		// The description wraps in the width left after the icon: dialog width minus two paddings
		// minus the icon's right edge, e.g. 600 - 40 - (30 + 100) = 430. It is rebuilt on each
		// layout so it follows new bounds.
		this.descriptionText = new WrappedText(achievement.getDescription(), dialogDiameter - this.padding * 2.0F - this.iconSprite.x - this.iconSprite.width,
				Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 6.0F, Color.BLACK, this.app.typeface);
		this.descriptionText.setPosition(this.iconSprite.x + this.iconSprite.width + this.padding, this.iconSprite.y + this.padding);

		this.counterText.setPosition(this.centerX, this.top + dialogHeight * (isLandscape ? 0.55F : 0.50F));
		// The coin sits 10 scaled units left of centre and 25 above the counter's y, so the coin
		// and the number form one group around centerX.
		this.coinSprite.setPosition(this.centerX - 10.0F * scale - this.coinSprite.width, this.counterText.y - 25.0F * scale);

		String extra = this.achievement.getExtraText();
		// Extra text appears only in share-enabled dialogs and when the achievement supplies some;
		// it gets 18% of the dialog height as its last size argument, e.g. 90 for 500.
		if (this.showShare && extra != null) {
			this.extraText = new WrappedText(extra, dialogDiameter - this.padding * 2.0F, Layout.Alignment.ALIGN_CENTER, 30, Color.GREEN, 5.0F, Color.BLACK,
					this.app.typeface, dialogHeight * 0.18F);
			this.extraText.setPosition(this.padding, this.coinSprite.y + this.coinSprite.height + 10.0F * scale);
		}
		if (this.shareButton != null) {
			this.shareButton.setPosition(this.centerX - this.shareButton.width / 2.0F, this.top + dialogHeight * 0.75F);
		}

		// The close button sits at the top-right, inset by padding from the right edge and by gap
		// from the top.
		this.closeButton.setPosition(this.right - this.padding - this.closeButton.width, this.top + this.gap);
	}

	@Override
	public void update(double delta) {
		// no update
	}

	@Override
	public void draw(Canvas canvas) {
		// The dialog's own drawing runs first, then each widget in order, so later widgets paint
		// over earlier ones.
		super.draw(canvas);
		this.closeButton.draw(canvas);
		this.titleText.draw(canvas);
		this.iconSprite.draw(canvas);
		this.descriptionText.draw(canvas);
		this.coinSprite.draw(canvas);
		this.counterText.draw(canvas);
		// extraText stays null unless layout created it.
		if (extraText != null) {
			this.extraText.draw(canvas);
		}
		if (this.shareButton != null) {
			this.shareButton.draw(canvas);
		}
	}

	@Override
	public void onDrag(float x, float y) {
		// no drag behaviour
	}

	@Override
	public boolean onTouch(float x, float y) {
		// The close button is checked first, so it wins where it overlaps the share button.
		if (this.closeButton.contains(x, y, false)) {
			app.musicPlayer.play(SoundIds.CLICK);
			if (this.parent != null) {
				this.view.setScreen(this.parent);
			} else {
				this.view.clearScreen();
			}
		} else if (this.shareButton != null && this.shareButton.contains(x, y)) {
			app.musicPlayer.play(SoundIds.CLICK);
			// The subject is this prefix plus "!", and the body adds ": ", the description and a
			// smiley.
			String text = "#Pou " + App.getStringById(R.string.achievement_unlocked);
			app.shareText(text + "!", text + ": " + this.achievement.getDescription() + " ^_^");
		} else {
			// False tells the caller the touch was not handled here.
			return false;
		}
		return true;
	}
}
