package br.com.garbetia.baixarpouinfinito.room.shelf;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.room.ShelfSlot;
import br.com.garbetia.baixarpouinfinito.shop.potions.Potion;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

/**
 * Shelf tile: the potion image over its name and count.
 */
class ShelfItem extends ImageItem {

	private final ShelfScreen owner;
	private final ShelfSlot slot;

	ShelfItem(ShelfScreen owner, ShelfSlot slot) {
		super(owner, slot.ref.get().loadIcon(owner.app), caption(slot));
		this.owner = owner;
		this.slot = slot;
	}

	private static String caption(ShelfSlot slot) {
		Potion potion = slot.ref.get();
		return potion.getName() + " x" + slot.count;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.TAP);
		// The inventory keeps this potion shown through the rebuild that refreshShelf runs.
		screen.shelfRecords.current = slot;
		owner.room.refreshShelf();
		view.clearScreen();
	}
}
