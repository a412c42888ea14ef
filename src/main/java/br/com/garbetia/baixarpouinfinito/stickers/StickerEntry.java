/*
 * Purchasable entry for one sticker tile. getSticker returns the inherited manager field cast to
 * StickerItem, which the tile and detail screens use for image and label.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.dialog.ItemCollection;
import br.com.garbetia.baixarpouinfinito.dialog.PurchasedItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class StickerEntry extends PurchasedItem
{
	public StickerEntry(Tile data, ItemCollection manager)
    {
		super(data, manager);
	}

	public StickerItem getSticker()
    {
		return ((StickerItem)manager);
	}
}
