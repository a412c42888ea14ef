/*
 * Shows the App's loaded rewarded video, then starts loading the next one.
 */
package br.com.garbetia.baixarpouinfinito;

class ShowDialogRefreshRunnable
implements Runnable {

	final App app;

	ShowDialogRefreshRunnable(App app) {
		this.app = app;
	}

	public void run() {
		app.rewardedVideoAd.show();
		app.loadRewardedVideo();
	}

}
