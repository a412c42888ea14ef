/*
 * Item group that carries the StickerStore, which the sticker screens, tiles and menu items read
 * through the public manager field.
 */
package br.com.garbetia.baixarpouinfinito.stickers;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class StickerContext extends ItemGroup
{
	public StickerStore manager;
	
	public StickerContext(StickerStore manager, Avatar character)
    {
        super(character);
        this.manager = manager;
	}
}
