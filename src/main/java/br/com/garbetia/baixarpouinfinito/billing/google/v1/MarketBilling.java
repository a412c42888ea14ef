package br.com.garbetia.baixarpouinfinito.billing.google.v1;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * The older store billing path: purchase requests go to BillingService, which asks the store; each
 * answer is kept as lastPurchase and the registered handler is told about it.
 */
public final class MarketBilling {

	/** The store's answer for one product: its notification and whether it was paid. */
	public static final class PurchaseInfo {
		public final String productId;
		public final String notificationId;
		private final boolean purchased;

		PurchaseInfo(String productId, String notificationId, boolean purchased) {
			this.productId = productId;
			this.notificationId = notificationId;
			this.purchased = purchased;
		}

		public boolean isPurchased() {
			return purchased;
		}
	}

	/** The last answer the store gave, or null before the first one. */
	public static volatile PurchaseInfo lastPurchase;

	private static Handler handler;
	private static Context context;

	private MarketBilling() {
	}

	/** The handler gets an empty message each time a new answer is in lastPurchase. */
	public static synchronized void registerHandler(Handler purchaseHandler) {
		handler = purchaseHandler;
	}

	/** Asks the store, through BillingService, for the purchase of one product. */
	public static void requestPurchase(Context ctx, String productId) {
		context = ctx.getApplicationContext();
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction(BillingService.ACTION_REQUEST_PURCHASE);
		intent.putExtra(BillingService.EXTRA_PRODUCT_ID, productId);
		context.startService(intent);
	}

	/** Tells the store, through BillingService, that these answers were handled. */
	public static void confirmNotifications(String[] notificationIds) {
		if (context == null)
			return;
		Intent intent = new Intent(context, BillingService.class);
		intent.setAction(BillingService.ACTION_CONFIRM_NOTIFICATIONS);
		intent.putExtra(BillingService.EXTRA_NOTIFICATION_IDS, notificationIds);
		context.startService(intent);
	}

	/** Called by BillingService with the store's answer. */
	static void purchaseStateChanged(String productId, String notificationId, boolean purchased) {
		lastPurchase = new PurchaseInfo(productId, notificationId, purchased);
		Handler h;
		synchronized (MarketBilling.class) {
			h = handler;
		}
		if (h != null)
			h.sendEmptyMessage(0);
	}
}
