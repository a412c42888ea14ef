/*
 * Level-up dialog. The constructor builds the labels, icons and share button from the new level
 * and coin amount, and plays the level-up sound right away. layout positions the elements inside
 * the area held in the inherited left, top, right and bottom fields. draw paints them over the
 * superclass drawing. onTouch handles the close and share buttons. Closing returns to the parent
 * dialog when there is one and otherwise clears the view's screen.
 */
package br.com.garbetia.baixarpouinfinito.config.ui;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

public class LevelUpDialog extends Dialog2
{
	private Sprite closeButton;
	private TextLabel title;
	private WrappedText levelLabel;
	private Sprite levelIcon;
	private TextLabel levelNumber;
	private TextLabel coinCount;
	private Sprite coinIcon;
	private Button2 shareButton;
	private WrappedText subtitle;

	/**
	 * Kept for the share text in onTouch; the labels already have the level baked into their text.
	 */
	private int level;

	public LevelUpDialog(App app, GameState gameState, AppView view, Dialog2 parent, int level, int coins)
	{
		super(app, gameState, view, parent, true);

		this.level = level;

		closeButton = new Sprite(Utils.loadImage("dialog/close.png"));
		title = new TextLabel(App.getStringById(R.string.level_up), 35, Color.WHITE, 8, Color.BLACK, app.typeface, 360 * scale);
		levelLabel = new WrappedText(App.getStringById(R.string.level) + " " + level + " !", 260 * scale, Layout.Alignment.ALIGN_NORMAL, 35, 0xFFFFFF00, 6,
				0xFF970179, app.typeface);
		levelIcon = new Sprite(Utils.loadImage("achievements/Level.png"));
		levelNumber = new TextLabel("" + level, 35, 0xFFFFFF00, 8, Color.BLACK, app.typeface);
		// Centered, so the number sits on the icon's horizontal middle, where layout places its x.
		levelNumber.setAlign(Paint.Align.CENTER);

		coinCount = new TextLabel("" + coins, 35, 0xFFFFFF00, 5, Color.BLACK, app.typeface);
		coinIcon = new Sprite(Utils.loadImage("coin/coin_sm.png"));

		shareButton = new Button2(App.getStringById(R.string.share) + "!", 30, 0xFF46FF46, app.typeface);

		// Played on construction, so building the dialog triggers the sound whether or not show
		// does anything.
		app.musicPlayer.play(SoundIds.levelUp);
	}

	// overriding Dialog2

	@Override
	public void layout()
	{
		super.layout();

		float areaWidth = right - left;
		float areaHeight = bottom - top;

		// gap scaled by the proportions of the area
		float scaledGap = (areaWidth > areaHeight ? areaHeight / areaWidth : App.aspectRatio) * gap;

		closeButton.setPosition(right - padding - closeButton.width, top + gap);
		title.setPosition(30 * scale, top + 50 * scale);

		levelIcon.setPosition(title.x, top + 12 * gap);
		levelNumber.setPosition(levelIcon.x + levelIcon.width / 2.0f, levelIcon.y + 80 * scale);
		levelLabel.setPosition(levelIcon.x + levelIcon.width + padding, levelIcon.y);

		// Math.min keeps the smaller y, which is the row nearer the top. One candidate is just
		// past the area's vertical middle; the other is nine gaps below whichever of the level
		// icon and level label ends lower.
		coinCount.setPosition(centerX, Math.min(top + areaHeight / 2.0f + 7.5f * scaledGap + 20 * scale,
				Math.max(levelIcon.y + levelIcon.height, levelLabel.y + levelLabel.getHeight()) + gap * 9));
		// The coin icon is placed left of centerX with a 10 * scale margin, and 25 * scale above
		// the count's y.
		coinIcon.setPosition(centerX - 10 * scale - coinIcon.width, coinCount.y - 25 * scale);

		if (shareButton != null)
		{
			// The bottom margin is three scaled gaps when the aspect ratio is under 1.3 or the
			// area is wider than tall, and six plain gaps otherwise.
			shareButton.setPosition(centerX - shareButton.width / 2.0f,
					bottom - (App.aspectRatio < 1.3f || areaWidth > areaHeight ? scaledGap * 3 : gap * 6) - shareButton.height);
		}
	}

	@Override
	public boolean onTouch(float x, float y)
	{
		// Stays true only when the close or share button was hit.
		boolean result = true;

		// Close is tested first, so a touch that lands inside both buttons closes the dialog.
		if (closeButton.isTouched(x, y, false))
		{
			app.musicPlayer.play(SoundIds.click);

			if (parent != null)
			{
				view.setScreen(parent);
			}
			else
			{
				view.clearScreen();
			}
		}
		else if (shareButton != null && shareButton.contains(x, y))
		{
			app.musicPlayer.play(SoundIds.click);

			// The # in the localized sentence is replaced with the level number, e.g. level 12
			// puts 12 in its place.
			app.shareText(App.getStringById(R.string.level_up) + " #Pou!", App.getStringById(R.string.i_reached_level_N).replace("#", "" + level) + " #Pou");
		}
		else
		{
			result = false;
		}

		return result;
	}

	@Override
	public void onDrag(float x, float y)
	{}

	@Override
	public void update(double elapsedTime)
	{}

	@Override
	public void show()
	{}

	/**
	 * Empty override, so bounds passed here do not change the fields that layout reads.
	 */
	@Override
	public void setBounds(float left, float top, float right, float bottom)
	{}

	@Override
	public void draw(Canvas canvas)
	{
		// The superclass drawing goes first, so every element below is painted over it.
		super.draw(canvas);

		closeButton.draw(canvas);
		title.draw(canvas);
		levelIcon.draw(canvas);
		levelNumber.draw(canvas);
		levelLabel.draw(canvas);
		coinIcon.draw(canvas);
		coinCount.draw(canvas);

		if (subtitle != null)
		{
			subtitle.draw(canvas);
		}

		if (shareButton != null)
		{
			shareButton.draw(canvas);
		}
	}
}
