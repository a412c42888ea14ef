/*
 * Reapplies the app's current pet and selected car models to the friend view's walk, friendPet and
 * friendCar sprites.
 */
package br.com.garbetia.baixarpouinfinito.outside;

class FriendUpdateTask implements Runnable {
	final FriendOutsideView friendView;

	FriendUpdateTask(FriendOutsideView view) {
		friendView = view;
	}

	@Override
	public void run() {
		friendView.walk.setModel(friendView.app.petManager.pets);
		friendView.friendPet.setModel(friendView.app.petManager.pets);
		friendView.friendCar.setModel(friendView.app.carStorage.selectedCar);
	}
}
