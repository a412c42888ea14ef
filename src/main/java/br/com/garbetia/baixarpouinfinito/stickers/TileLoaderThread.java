/*
 * Background thread that calls loadContent on each item of a CategoryScreen list in order. The
 * cast requires every item to be a StickerTile, which CategoryScreen.createItems ensures.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;

import java.util.ArrayList;

class TileLoaderThread extends Thread
{
    final CategoryScreen screen;
    final ArrayList items;

    TileLoaderThread(CategoryScreen screen, ArrayList items)
    {
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run()
    {
        for (Item obj : (ArrayList<Item>)this.items)
            ((StickerTile)obj).loadContent();
    }
}
