package br.com.garbetia.baixarpouinfinito.billing.google.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.garbetia.baixarpouinfinito.App;

/**
 * Receives the store's "purchases updated" broadcast (a purchase made outside the game, e.g. a
 * redeemed code) and has the game check its purchases again.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {

	private final App app;

	public IabBroadcastReceiver(App app) {
		this.app = app;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		app.checkPurchases();
	}
}
