/*
 * Shop icon keyed "stickers" that opens the top-level sticker browser. The browser is a
 * StickerListScreen with no category and no children, so it lists the catalog root, and it sets
 * includeOwned so the remove entry can appear.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.network2.IconShopItem;

public class StickersButton extends IconShopItem
{
    private StickerContext context;

    public StickersButton(ScrollList screen, StickerContext context)
    {
		super(screen, "stickers");

		this.context = context;
	}

    @Override
	public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.click);
		view.setScreen(new StickerListScreen(app, screen, view,
				parent, true, null, null, context));
	}
}
