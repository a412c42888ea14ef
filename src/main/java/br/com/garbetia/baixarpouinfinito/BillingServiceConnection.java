/*
 * Bridges Android service binding callbacks to the app's billing helper: when the billing service
 * binds, the binder is handed on with the stored target App instance, and a disconnect is
 * forwarded unchanged.
 */
package br.com.garbetia.baixarpouinfinito;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class BillingServiceConnection implements ServiceConnection {
	final App app;
	final br.com.garbetia.baixarpouinfinito.App App;

	BillingServiceConnection(App app, App target) {
		super();
		this.app = app;
		App = target;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		app.billingHelper.onServiceConnected(App, binder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		app.billingHelper.onServiceDisconnected();
	}
}
