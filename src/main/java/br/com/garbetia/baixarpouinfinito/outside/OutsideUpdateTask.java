/*
 * Reapplies the selected car and the pets from the view's state, and repositions for the vehicle
 * only when section is 5 and subSection is 3.
 */
package br.com.garbetia.baixarpouinfinito.outside;

class OutsideUpdateTask implements Runnable {
	final OutsideView outsideView;

	OutsideUpdateTask(OutsideView view) {
		outsideView = view;
	}

	@Override
	public void run() {
		outsideView.car.setModel(outsideView.state.carStorage.selectedCar);
		outsideView.pet.setModel(outsideView.state.petManager.pets);

		if (outsideView.section == 5 && outsideView.subSection == 3) {
			outsideView.placeForVehicle();
		}
	}
}
