package br.com.garbetia.baixarpouinfinito.billing.google.v1;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import br.com.garbetia.baixarpouinfinito.billing.google.store.PlatformStore;

/**
 * Carries MarketBilling's requests to the store: a purchase request, whose answer goes back to
 * MarketBilling, and the confirmation of handled answers.
 */
public class BillingService extends Service {

	static final String ACTION_REQUEST_PURCHASE = "billing.v1.REQUEST_PURCHASE";
	static final String ACTION_CONFIRM_NOTIFICATIONS = "billing.v1.CONFIRM_NOTIFICATIONS";
	static final String EXTRA_PRODUCT_ID = "productId";
	static final String EXTRA_NOTIFICATION_IDS = "notificationIds";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getAction() != null)
			handleCommand(intent);
		return START_NOT_STICKY;
	}

	private void handleCommand(Intent intent) {
		String action = intent.getAction();
		if (ACTION_REQUEST_PURCHASE.equals(action)) {
			String productId = intent.getStringExtra(EXTRA_PRODUCT_ID);
			if (productId == null)
				return;
			String notificationId = PlatformStore.requestPurchase(productId);
			MarketBilling.purchaseStateChanged(productId, notificationId, PlatformStore.isPurchased(notificationId));
		} else if (ACTION_CONFIRM_NOTIFICATIONS.equals(action)) {
			String[] ids = intent.getStringArrayExtra(EXTRA_NOTIFICATION_IDS);
			if (ids != null)
				PlatformStore.confirmNotifications(ids);
		}
	}
}
