package br.com.garbetia.baixarpouinfinito.room.closet.patterns;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.stickers.StickerContext;
import br.com.garbetia.baixarpouinfinito.stickers.StickerListScreen;

/**
 * Closet entry keyed "patterns". A touch opens the sticker catalog, whose shapes come in every
 * colour, for the closet's avatar.
 */
public class PatternsButton extends IconShopItem {
	private Avatar avatar;

	public PatternsButton(ScrollList parent, Avatar avatar) {
		super(parent, "patterns");
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// A new context on each tap, pairing the player's stickers with this avatar.
		view.setScreen(new StickerListScreen(app, screen, view, parent, true, null, null,
				new StickerContext(screen.stickers, avatar)));
	}

}
