/*
 * Runnable that asks the held App to load its rewarded video again.
 */
package br.com.garbetia.baixarpouinfinito;

class AppRefreshRunnable
implements Runnable {

	final App app;

	AppRefreshRunnable(App app) {
		this.app = app;
	}

	public void run() {
		app.loadRewardedVideo();
	}

}
