/*
 * Tile that unequips the current beard. A tap plays a click, clears both the saved selection and
 * the avatar's beard, then clears the screen.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.closet.RemoveButton;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class RemoveBeardButton extends RemoveButton {
	private Avatar avatar;
	
	public RemoveBeardButton(ScrollList parent, Avatar avatar) {
		super(parent, 215, 170);
		this.avatar = avatar;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.CLICK);
		// BeardsDialog shows this tile only while a selection exists, and nulling it keeps the
		// tile out of the next list.
		screen.beards.selectedBeard = null;
		avatar.setBeard((LockableItem) null);
		view.clearScreen();
	}

}
