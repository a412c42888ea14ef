/*
 * Runs the purchase dialog for car colors and previews each choice on the character sprite. In
 * outside mode, choosing a color also sets the engine part's selected item and a matching wheel
 * item on the chassis part. Buying in that mode applies the car and wheel state and makes that car
 * the selected one. In the other mode only the sprite's body is updated. Closing restores the
 * sprite from the stored selected car.
 */
package br.com.garbetia.baixarpouinfinito.carcolors;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.outside.CharacterSprite;
import br.com.garbetia.baixarpouinfinito.outside.OutsideView;
import br.com.garbetia.baixarpouinfinito.dialog.ItemDialog;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.garage.car.CarState;
import br.com.garbetia.baixarpouinfinito.cars.WheelItem;
import br.com.garbetia.baixarpouinfinito.cars.WheelSaveState;

import java.util.ArrayList;

public class CarColorPlay extends ItemDialog {

	private LockableItem pendingItem;

	private CharacterSprite owner;

	private boolean fromOutside;

	public CarColorPlay(App app, GameState gameState, AppView view, Dialog2 dialog,
			ArrayList<LockableItem> items, LockableItem initialItem,
			CharacterSprite owner, boolean fromOutside) {
		super(app, gameState, view, dialog, items, initialItem, false);
		this.owner = owner;
		this.fromOutside = fromOutside;
	}

	@Override
	protected String getTitle() {
		return ((CarColorItem) currentItem.manager).getColorName();
	}

	@Override
	protected void onDone() {
		LockableItem item = currentItem;
		if (fromOutside) {
			CarState catalog = (CarState) item.owner.ownerItem;
			catalog.getEnginePart().selectedItem = currentItem;
			WheelSaveState part = catalog.getChassisPart();
			// The wheel id combines the model's maximum level with the color id, so the wheel is
			// looked up by the chosen color.
			int wheelId = WheelItem.encodeId(catalog.getModel().getMaxLevel(),
					((CarColorItem) item.manager).getColorId());
			Tile wheel = part.owner.findItemById(wheelId);
			// The wheel item is kept in pendingItem so that completeBuy can apply it.
			pendingItem = part.getOrCreate(wheel);
			part.wheel = pendingItem;
			owner.setModel(catalog);
			if (this.view instanceof OutsideView) {
				((OutsideView) this.view).onVehicleChanged();
			}
		} else {
			owner.updateBody(item);
		}
	}

	@Override
	public void fireClose() {
		if (fromOutside) {
			// Undoes the preview by going back to the stored selected car, not the car shown in
			// the dialog.
			owner.setModel(screen.carStorage.selectedCar);
			if (this.view instanceof OutsideView) {
				((OutsideView) this.view).onVehicleChanged();
			}
		} else {
			owner.updateBody(screen.carStorage.selectedCar.getEnginePart().selectedItem);
		}
		super.fireClose();
	}

	@Override
	protected void refresh() {
		if (fromOutside) {
			CarState catalog = (CarState) currentItem.owner.ownerItem;
			// Unlocks the car that owns the shown item before the base refresh runs.
			catalog.unlock(app, screen, view);
		}
		super.refresh();
	}

	/**
	 * In outside mode this relies on onDone having set pendingItem before the buy completes.
	 */
	@Override
	protected void completeBuy(boolean closeGarage) {
		if (fromOutside) {
			CarState catalog = (CarState) currentItem.owner.ownerItem;
			catalog.applyState(app, screen, view, true);
			pendingItem.applyState(app, screen, view, false);
			screen.carStorage.selectedCar = catalog;
		}
		CarColorState part = screen.carStorage.selectedCar.getEnginePart();
		// needsSave is set only when the selection actually changes.
		if (part.selectedItem != currentItem) {
			part.selectedItem = currentItem;
			screen.needsSave = true;
		}
		if(view instanceof OutsideView){
			((OutsideView)view).pou.updateAppearance();
		}
		super.completeBuy(closeGarage);
	}

}
