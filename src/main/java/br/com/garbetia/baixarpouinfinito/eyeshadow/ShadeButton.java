/*
 * List button for one eyeshadow slot, filled with the shade's colour and showing its name, a
 * status icon and a status text. refresh picks the status from the slot and runs again when
 * EyeshadowPage is dismissed. A touch opens ShadeEditView on the slot.
 */
package br.com.garbetia.baixarpouinfinito.eyeshadow;

import android.graphics.Canvas;
import android.graphics.Color;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.TextLabel;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ColorBoxItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.ItemList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class ShadeButton extends ColorBoxItem {
	
	private EyeshadowSlot slot; 
	private EyeshadowState state;
	/**
	 * The shade name, placed 10*scale from the left and 10*scale above the vertical middle.
	 */
	private TextLabel shadeText;
	/**
	 * Status icon; refresh sets its bitmap.
	 */
	private Sprite swatch;
	private TextLabel label;

	public ShadeButton(ScrollList aList, EyeshadowSlot aSlot,
			EyeshadowState aState) {
		super(aList, 215, 100, aSlot.getShade().getColor(), false);
		slot = aSlot;
		state = aState;
		
		shadeText = new TextLabel(slot.getShade().getLabel(), 30, Color.WHITE, 5, Color.BLACK, app.typeface);
		shadeText.setPosition(scale * 10, height / 2.0f - scale * 10);
		
		swatch = new Sprite(null);
		
		label = new TextLabel("", 25, Color.WHITE, 4, Color.BLACK, app.typeface);

		// Runs last, after shadeText exists, because the swatch is placed relative to it.
		refresh();
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		view.setScreen(new ShadeEditView(app, screen, view, parent, slot, state));
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		shadeText.draw(canvas);
		swatch.draw(canvas);
		label.draw(canvas);
	}
	
	/**
	 * Checks in order: owned; then locked with a level; then a coin price when the cost is zero or
	 * more; otherwise the cash icon with the item's description.
	 */
	public void refresh() {
		final int cost = slot.getCost();
		if(slot.hasProgress()) {
			swatch.setBitmap(ItemList.getOwnedIcon());
			label.setText(App.getStringById(R.string.owned));
		} else if(slot.canUnlock(screen)) {
			swatch.setBitmap(ItemList.getLockIcon());
			final int level = slot.getLimit();
			// A required level above the level limit shows the special text instead of a number.
			if(level > GameState.LevelLimit.getValue()) {
				label.setText(App.getStringById(R.string.special));
			} else {
				label.setText(App.getStringById(R.string.level) + " " + level);
			}
		} else if(cost >= 0) {
			swatch.setBitmap(ItemList.getCoinIcon());
			label.setText("" + cost);
		} else {
			swatch.setBitmap(ItemList.getCashIcon());
			label.setText(slot.manager.getDescription());
		}
		// Positions are set after the bitmap because the label uses the swatch's size. The swatch
		// sits 20*scale below the name, and the label sits 5*scale to its right and 2*scale above
		// its bottom.
		swatch.setPosition(shadeText.x, shadeText.y + 20 * scale);
		label.setPosition(swatch.x + swatch.width + 5 * scale, swatch.y + swatch.height - 2 * scale);
	}

}
