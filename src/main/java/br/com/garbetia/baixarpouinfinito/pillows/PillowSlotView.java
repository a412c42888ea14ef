/*
 * Row for one purchasable pillow slot. CategoryLoader calls refresh() in the background to build
 * the icon, title and cost label, then sets loaded, and draw() paints nothing until then. Touching
 * the row opens PillowSelectAction on that slot.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PillowSlotView extends Item {

	/**
	 * Set by the loader thread and read by the drawing thread; being volatile, a true value also
	 * makes the sprite setup done before it visible to draw().
	 */
	private volatile boolean loaded;
	private PillowSlot slot;
	private PillowsContext context;
	private Sprite iconView;
	private Sprite costView;
	private TextLabel costText;
	private TextLabel titleText;

	public PillowSlotView(ScrollList screen, PillowSlot _slot, PillowsContext _context) {
		super(screen, 440, 100);
		slot = _slot;
		context = _context;
		iconView = new Sprite(null);
		titleText = new TextLabel("", 30, -1, 6, 0xff000000, screen.app.typeface, 175 * scale);
		costView = new Sprite(null);
		costText = new TextLabel("", 25, -1, 4, 0xff000000, app.typeface);
	}

	@Override
	public void update(double delta) {
		// nothing to do
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new PillowSelectAction(app, screen, view, parent, slot, context));
	}

	@Override
	public void draw(Canvas c) {
		if (loaded) {
			iconView.draw(c);
			titleText.draw(c);
			costView.draw(c);
			costText.draw(c);
		}
	}

	/**
	 * Order matters: the title's x depends on the icon width, and updateLabels() places the cost
	 * row from the title, so loaded is set last.
	 */
	public void refresh() {
		Pillow p = slot.getPillow();
		iconView.setBitmap(p.renderIcon(true));
		// Centres the icon vertically: row height 100 and icon height 80 give y = 50 - 40 = 10.
		iconView.setPosition(15 * scale, height / 2.0F - iconView.height / 2.0F);
		titleText.setText(p.getLabel());
		titleText.setPosition(iconView.x + iconView.width + 10 * scale, height / 2.0F - 10 * scale);
		updateLabels();
		loaded = true;
	}

	public void updateLabels() {
		// Four outcomes: owned, locked with a level requirement, a coin price, or, when the cost
		// is negative, the cash icon with the item's description.
		int coins = slot.getCost();
		if (slot.hasProgress()) {
			costView.setBitmap(ItemList.getOwnedIcon());
			costText.setText(App.getStringById(R.string.owned));
		} else if (slot.canUnlock(screen)) {
			costView.setBitmap(ItemList.getLockIcon());
			int limit = slot.getLimit();
			// Limits above the highest level show the special text instead; with limit 12 within
			// range the text is the level string followed by " 12".
			if (limit > GameState.levelInfo.getMaxLevel()) {
				costText.setText(App.getStringById(R.string.special));
			} else {
				costText.setText(App.getStringById(R.string.level) + " " + limit);
			}
		} else {
			if (coins >= 0) {
				costView.setBitmap(ItemList.getCoinIcon());
				costText.setText(coins + "");
			} else {
				costView.setBitmap(ItemList.getCashIcon());
				costText.setText(slot.manager.getDescription());
			}
		}
		// Places the cost icon 20 units under the title and the text 5 units to its right, near
		// the icon's bottom edge.
		costView.setPosition(titleText.x, titleText.y + 20 * scale);
		costText.setPosition(costView.x + costView.width + 5 * scale, costView.y + costView.height - 2 * scale);
	}
}
