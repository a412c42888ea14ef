/*
 * Lists the stickers of one leaf category as StickerTile rows. createItems asks the store for the
 * entry of each tile and records those entries in the shared context for StickerDetailScreen. It
 * then starts a TileLoaderThread that fills in each row's image and labels while the list is
 * already shown.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class CategoryScreen extends ScrollList
{
    private StickerCategory category;
    private StickerContext context;

	public CategoryScreen(App app, GameState gameState,
            AppView controller, Dialog2 prev,
            StickerCategory category, StickerContext context)
    {
        super(app, gameState, controller, prev, true,
                category.getDisplayName());

        this.category = category;
        this.context = context;
	}

    @Override
    public ArrayList<Item> createItems()
    {
        ArrayList<Item> out = new ArrayList<Item>();
        // Replaced on every build, so context.items holds the entries of the category screen built
        // most recently; the detail dialog pages through this list.
        context.items = new ArrayList<LockableItem>();
        LockableItem item;
        for (Tile i : category.getItems())
        {
            item = context.manager.getOrCreate(i);
            context.items.add(item);
            out.add(new StickerTile(this, (StickerEntry)item, context));
        }

        // Started before the list is returned; each tile draws nothing until that thread sets its
        // loaded flag.
        new TileLoaderThread(this, out).start();

        return out;
    }

    @Override
	public void dismiss()
    {
		// When dismissed is already set, every tile recomputes its status row before the base
		// dismissal; the cast holds because createItems only adds StickerTile items.
		if (dismissed)
			for (Item item : items)
				((StickerTile)item).refreshStatus();

		super.dismiss();
	}
}
