/*
 * Holds the HatStore shared by every hat screen, button and dialog in one browsing flow.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;

public class HatSession extends ItemGroup {

	public HatSession(HatStore store, Avatar catalog) {
		super(catalog);
		this.store = store;
	}

	public HatStore store;
}
