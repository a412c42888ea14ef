/*
 * A 215 by 100 color box for one eyeliner state, filled with the item's color and labelled with
 * its name, plus an icon and a second text showing ownership, unlock level or price. Touching it
 * opens the select dialog for that state. updateTexts recomputes the icon and second text from the
 * state and is rerun by the tier screen when it is dismissed.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;

public class EyelinerItemButton extends ColorBoxItem
{
	private EyelinerItemState item;
	private EyelinerSession session;

	private TextLabel text1;
	private Sprite icon;
	private TextLabel text2;

	public EyelinerItemButton(ScrollList parent, EyelinerItemState item, EyelinerSession session)
	{
		super(parent, 215, 100, item.getItem().getColor(), false);
		this.item = item;
		this.session = session;

		text1 = new TextLabel(item.getItem().getDisplayName(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		// The name sits 10 scaled units from the left, slightly above the vertical middle.
		text1.setPosition(scale * 10, height / 2.0F - scale * 10);

		// Created with no image; updateTexts assigns one before the first draw.
		icon = new Sprite(null);

		text2 = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);
		updateTexts();
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new EyelinerSelectScreen(app, screen, view, this.parent, item, session));
	}

	@Override
	public void draw(Canvas canvas)
	{
		// The box is drawn first so the labels and icon paint over it.
		super.draw(canvas);
		text1.draw(canvas);
		icon.draw(canvas);
		text2.draw(canvas);
	}

	public void updateTexts()
	{
		int price = item.getCost();
		// Checks go in priority order: owned, then lock with level requirement, then coin price,
		// then the cash description when the price is negative.
		if (item.hasProgress())
		{
			icon.setImage(ItemList.getOwnedIcon());
			text2.setText(App.getStringById(R.string.owned));
		}
		else
		{
			if (item.canUnlock(screen))
			{
				icon.setImage(ItemList.getLockIcon());
				int minimum = item.getLimit();
				text2.setText(
						(minimum > GameState.LevelLimit.getLimit()) ? App.getStringById(R.string.special) : App
								.getStringById(R.string.level) + " " + minimum);
			}
			else
			{
				if (price >= 0)
				{
					icon.setImage(ItemList.getCoinIcon());
					text2.setText(price + "");
				}
				else
				{
					icon.setImage(ItemList.getCashIcon());
					text2.setText(item.manager.getDescription());
				}
			}
		}
		// Positions are set only after the image is chosen, because the second text's x depends on
		// the icon width.
		icon.setPosition(text1.x, text1.y + 20 * scale);

		text2.setPosition(icon.x + icon.width + 5 * scale, icon.y + icon.height - 2 * scale);
	}
}
