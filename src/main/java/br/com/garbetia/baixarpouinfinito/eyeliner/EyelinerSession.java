/*
 * Shared context passed through the eyeliner screens, holding the manager on top of the shop item
 * built from product, lockable flag and avatar.
 */
package br.com.garbetia.baixarpouinfinito.eyeliner;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.shop.ShopItem;

public class EyelinerSession extends ShopItem
{
	public EyelinerManager manager;

	public EyelinerSession(EyelinerManager eyelinerManager, br.com.garbetia.baixarpouinfinito.character.avatar.Avatar product, boolean lockable, Avatar avatar)
	{
		super(product, lockable, avatar);
		this.manager = eyelinerManager;
	}

}
