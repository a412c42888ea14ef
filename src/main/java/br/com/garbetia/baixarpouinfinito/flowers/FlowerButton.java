/*
 * A shop list entry for one flower: it shows the flower's picture and a price line, made of an
 * icon sprite next to a text label. On touch it opens either the locked dialog or the pick screen
 * for the slot it was created for. updateLabel runs in the constructor and again, through
 * FlowerButtonListener, from the locked dialog. refresh loads the picture and is called from a
 * background thread by the list screens.
 */
package br.com.garbetia.baixarpouinfinito.flowers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.dialog.ActionHolder;
import br.com.garbetia.baixarpouinfinito.dialog.LockedDialog2;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;

public class FlowerButton extends ImageItem {
	
	private Flower flower;
	private Sprite label2;
	private int slot;
	
	public FlowerButton(ScrollList scrollList, Flower flower, int slot) {
		super(scrollList, null, "");
		this.flower = flower;
		this.slot = slot;
		label2 = new Sprite(null);
		updateLabel();
	}
	
	/**
	 * Label priority is owned (balance above zero or a zero coin price), then locked, then coin
	 * price, then the cash sku. A locked flower whose gold price exceeds GameState.LevelLimit
	 * shows "Spcl" instead of the number.
	 */
	final void updateLabel() {
		if (flower.getBalance() > 0 || flower.coinPrice.value() == 0) {
			label2.setImage((Bitmap) null);
			label.text = App.getStringById(R.string.owned);
		}
		else if (flower.locked) {
			label2.setImage(ItemList.getLockIcon());
			if (flower.goldPrice.value() > GameState.LevelLimit.value()) label.text = "Spcl";
			else label.text = flower.goldPrice.value() + "";
		}
		else if (flower.coinPrice.value() > 0) {
			label2.setImage(ItemList.getCoinIcon());
			label.text = flower.coinPrice.value() + "";
		}
		else {
			label2.setImage(ItemList.getCashIcon());
			label.text = flower.sku;
		}
		// Centers the pair. The icon sits left of the middle by half the text width plus a scaled
		// 5-unit gap and is vertically centered on the label. The text starts half an icon width
		// right of the middle.
		Rect bounds = label.bounds();
		label2.moveTo(width / 2f - (bounds.right - bounds.left) / 2 - 5f * scale,
				label.y - (bounds.bottom - bounds.top) / 2);
		label.x = width / 2f + label2.width / 2f;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.BUTTON_CLICK);
		// The listener lets the locked dialog call back into updateLabel on this button.
		if (flower.locked) {
			view.setScreen(
					new LockedDialog2(app, screen, view, parent,
							new ActionHolder(flower, new FlowerButtonListener(this))));
			
		}
		else {
			// The cast requires the hosting view to be an OutsideView.
			view.setScreen(new FlowerPickScreen(app, screen, (OutsideView) view, parent, flower, slot));
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		label2.draw(canvas);
	}

	public void refresh() {
		this.setImage(flower.getImage(app));
		// Only the colorable kinds get a pivot shift: for cost 40 it moves by -8 and +12 times
		// scale, and for 60 by zero.
		if (flower.cost > 0) {
			image.pivotX += Flower.offsetX(flower.cost) * scale;
			image.pivotY += Flower.offsetY(flower.cost) * scale;
		}
	}

}
