/*
 * Shared context handed to every pillow screen, row and dialog: the pillow state that owns slots
 * and the selection, plus the room that shows the chosen pillow, with the items list and parent
 * pane coming from ItemGroup.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.dialog.ItemGroup;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

// context object for creating pillow selection screens and dialogs
public class PillowsContext extends ItemGroup {

	public PillowsState screen;
	public RoomView room;

	public PillowsContext(PillowsState _screen, RoomView r, Avatar a) {
		super(a);
		screen = _screen;
		room = r;
	}
}
