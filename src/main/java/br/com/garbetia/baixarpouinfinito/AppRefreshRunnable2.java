/*
 * Runnable that asks the held App to load its rewarded video again.
 */
package br.com.garbetia.baixarpouinfinito;

class AppRefreshRunnable2
implements Runnable {

	final App app;

	AppRefreshRunnable2(App app) {
		this.app = app;
	}

	public void run() {
		app.loadRewardedVideo();
	}

}
