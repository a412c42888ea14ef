package br.com.garbetia.baixarpouinfinito.room.fridge;

import br.com.garbetia.baixarpouinfinito.food.Dish;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.room.FridgeSlot;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Fridge tile: the dish image over its name and count.
 */
class FridgeItem extends ImageItem {

	private final FridgeScreen owner;
	private final FridgeSlot slot;

	FridgeItem(FridgeScreen owner, FridgeSlot slot) {
		super(owner, slot.ref.get().getDish().getBitmap(), caption(slot));
		this.owner = owner;
		this.slot = slot;
	}

	private static String caption(FridgeSlot slot) {
		Dish dish = slot.ref.get().getDish();
		return dish.getName() + " x" + slot.count;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		// The inventory keeps this dish shown through the rebuild that refreshFridge runs.
		screen.fridgeRecords.current = slot;
		owner.room.refreshFridge();
		view.clearScreen();
	}
}
