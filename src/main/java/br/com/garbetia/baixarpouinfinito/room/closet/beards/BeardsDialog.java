/*
 * Builds the beards list for one avatar.
 */
package br.com.garbetia.baixarpouinfinito.room.closet.beards;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;

import java.util.ArrayList;

public class BeardsDialog extends ScrollList {
	private Avatar avatar;

	public BeardsDialog(App app, GameState screen, AppView view, Dialog2 parent, Avatar avatar) {
		super(app, screen, view, parent, true, app.getString(R.string.beards));
		this.avatar = avatar;
	}

	@Override
	public ArrayList<Item> createItems() {
		ArrayList<Item> items = new ArrayList<Item>();
		if(screen.beards.selectedBeard != null) {
			items.add(new RemoveBeardButton(this, avatar));
		}
		for(LockableItem lockable: screen.beards.getOwnedItems()) {
			items.add(new BeardPreview(this, lockable, avatar));
		}
		if(view instanceof RoomView) {
			items.add(new BeardMoreButton(this, avatar));
		}
		// load the preview images off the UI thread
		new BeardPreviewUpdater(this, items).start();
		return items;
	}
	
}
