/*
 * Item dialog for picking a soap that previews candidates in the room. titleFor also puts the
 * asked-for item into the room, onItemChosen makes it the collection's selection and refreshes the
 * room background before the base handling, and fireClose restores the selected soap so an
 * unchosen preview does not stay. titleFor and fireClose cast the view to RoomView without a
 * check, so the view must be one.
 */
package br.com.garbetia.baixarpouinfinito.soap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog2;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.room.RoomView;

public class SoapPicker extends ItemDialog2 {
	public SoapPicker(App app, GameState screen, AppView view, Dialog2 parent, SoapItem targetItem) {
		super(app, screen, view, parent, targetItem, false);
		this.active = false;
	}
	
	@Override
	protected String titleFor(Stage item) {
		SoapItem old = (SoapItem) item;
		((RoomView) this.view).setSoap(old);
		return old.getLabel(this.app);
		}
	
	@Override
	protected void onItemChosen(Stage item, boolean swapped) {
		if (this.screen.soaps.selected != item) {
			this.screen.soaps.selected = (SoapItem) item;
		}
		if (this.view instanceof RoomView) {
			((RoomView) this.view).background.refresh();
		}
		super.onItemChosen(item, swapped);
	}
	
	@Override
	public void fireClose() {
		((RoomView) this.view).setSoap(this.screen.soaps.selected);
		super.fireClose();
	}
}
