/*
 * List entry that clears the sticker choice: touching it empties the store's selection, tells the
 * parent group to select nothing and closes the screen.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public class RemoveMenuItem extends ImageItem
{
    private StickerContext context;

	public RemoveMenuItem(ScrollList screen, StickerContext context)
    {
		super(screen, Utils.loadImage("icons/remove.png"),
		        App.getStringById(R.string.remove));

		this.context = context;
	}

    @Override
    public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.click);
        // With selected null, StickerStore.toJson no longer writes key "a", so the cleared choice
        // is what gets saved.
        context.manager.selected = null;
        context.parent.select((StickerEntry)null);
        view.clearScreen();
    }
}
