/*
 * List entry for one sticker category. Touching it plays a click and opens either a
 * StickerListScreen of subcategories or a CategoryScreen of stickers, and both share the same
 * StickerContext. Its picture and title are unknown when it is built. A background loader fills
 * them in later through loadItems, using caches shared across the whole list.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class CategoryItem extends ImageItem
{
    private StickerCategory category;
    private StickerContext context;

	public CategoryItem(ScrollList screen, StickerCategory category,
            StickerContext context)
    {
		// Starts with no image and empty text until loadItems runs.
		super(screen, null, "");

		this.category = category;
		this.context = context;
	}

    @Override
    public void onTouch(float x, float y)
    {
        app.musicPlayer.play(SoundIds.click);

        ArrayList<Node> subCategories = category.getChildren();
        // getChildren returns null for leaf categories, so null selects the sticker grid; the
        // false flag keeps the remove entry off nested lists.
        if (subCategories != null)
            view.setScreen(new StickerListScreen(app, screen,
                    view, parent, false, category, subCategories, context));
        else
            view.setScreen(new CategoryScreen(app, screen,
                    view, parent, category, context));
    }

    public void loadItems(
            SparseArray<ArrayList<Tile>> cache,
            SparseArray<ArrayList<Node>> cache2)
    {
		setImage(category.renderBitmap(context.manager.owner, cache, cache2));
		setText(category.getTitle());
	}
}
