/*
 * List row for one achievement in a scroll list: icon, wrapped description, coin icon with the
 * reward amount and, for locked achievements, a faded icon with a progress percentage. Positions
 * are set once in the constructor relative to the row, and draw paints them in that order. Tapping
 * an unlocked row opens its AchievementDialog without the share features.
 */
package br.com.garbetia.baixarpouinfinito.achievement;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.element.WrappedText;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class AchievementItem extends Item {
	/**
	 * One coin sprite is shared by all rows: the first row built creates and positions it, and
	 * later rows reuse it and place their reward text from that first position.
	 */
	private static Sprite coinSprite = null;
	private Achievement achievement;
	private WrappedText titleText;
	private Sprite iconSprite;
	private TextLabel percentText;
	private TextLabel rewardText;

	public AchievementItem(ScrollList parent, Achievement achievement) {
		super(parent, 440.0F, 110.0F);
		this.achievement = achievement;
		this.iconSprite = new Sprite(achievement.getIcon());
		this.iconSprite.setSize(60.0F * scale, 60.0F * scale);
		if (!this.achievement.unlocked) {
			this.iconSprite.setAlpha(50);
			// The progress fraction is truncated to a whole percent, e.g. 0.257 becomes 25%.
			this.percentText = new TextLabel(((int)(achievement.getProgress(parent.screen) * 100.0F)) + "%", 20.0F, Color.BLACK,
					3.0F, Color.WHITE, parent.app.typeface);
			this.percentText.setPosition(this.iconSprite.x + this.iconSprite.width / 2.0F, this.iconSprite.y + this.iconSprite.height * 0.6F);
			this.percentText.setAlign(Paint.Align.CENTER);
		}
		this.titleText = new WrappedText(achievement.getDescription(), 300.0F * scale, Layout.Alignment.ALIGN_NORMAL, 30, Color.WHITE, 4.0F,
				Color.BLACK, parent.app.typeface, 73.0F * scale);
		this.titleText.setPosition(120.0F * scale, 10.0F * scale);
		if (AchievementItem.coinSprite == null) {
			AchievementItem.coinSprite = new Sprite(ItemList.getCoinIcon());
			AchievementItem.coinSprite.setPosition(this.titleText.x, this.titleText.y + 73.0F * scale);
		}
		this.rewardText = new TextLabel(achievement.counter.getValue() + "", 20.0F, Color.YELLOW, 3.0F, Color.BLACK,
				parent.app.typeface);
		this.rewardText.setPosition(AchievementItem.coinSprite.x + AchievementItem.coinSprite.width + 5.0F * scale, AchievementItem.coinSprite.y + 20.0F * scale);
	}

	@Override
	public void update(double dt) {
		// no update
	}

	@Override
	public void draw(Canvas canvas) {
		iconSprite.draw(canvas);
		if (percentText != null) {
			percentText.draw(canvas);
		}
		titleText.draw(canvas);
		AchievementItem.coinSprite.draw(canvas);
		rewardText.draw(canvas);
	}

	@Override
	public void onTouch(float x, float y) {
		// Locked rows give no feedback, not even a click sound.
		if (achievement.unlocked) {
			app.musicPlayer.play(SoundIds.CLICK);
			view.setScreen(new AchievementDialog(app, screen, view, parent, achievement, false));
		}
	}
}
