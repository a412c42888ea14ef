package br.com.garbetia.baixarpouinfinito.outside;

/**
 * Reads the current selections when run, not when built, and applies them to the friend's walk,
 * pet and car.
 */
class FriendUpdateTask implements Runnable {
	final FriendOutsideView friendView;

	FriendUpdateTask(FriendOutsideView view) {
		friendView = view;
	}

	@Override
	public void run() {
		friendView.walk.setModel(friendView.app.passwordDialogMode.current);
		friendView.friendPet.setModel(friendView.app.messageDialogMode.current);
		friendView.friendCar.setModel(friendView.friendSection.messageDialogMode.current);
	}
}
