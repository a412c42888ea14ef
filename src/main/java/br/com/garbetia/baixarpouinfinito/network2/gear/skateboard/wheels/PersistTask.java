/*
 * Item group for an avatar that also holds the wheel save and a spinner sprite for other code to
 * read; it adds no behaviour of its own.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;
import br.com.garbetia.baixarpouinfinito.outside.SpinnerSprite;

public class PersistTask extends ItemGroup {
	public SpinnerSprite view;
	public GameSave save;

	public PersistTask(GameSave save, SpinnerSprite view, Avatar avatar) {
		super(avatar);
		this.view = view;
		this.save = save;
	}
}
