package br.com.garbetia.baixarpouinfinito.billing.google.store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN for the platform store's billing service (the real store is not served here). It takes
 * no payment: every purchase is refused as unpaid, unless a test has called setPaid(sku, true) for
 * that SKU. setAvailable(false) makes the store unreachable, so billing setup fails. reset() puts
 * everything back (available, nothing paid, nothing owned).
 *
 * Purchases through the newer API are held (owned) until consumed; answers through the older API
 * are notifications, held until confirmed.
 */
public final class PlatformStore {

	private static boolean available = true;
	private static final Set<String> paid = new HashSet<>();
	/** Owned purchases: token ("inapp:<package>:<sku>") to SKU. */
	private static final Map<String, String> owned = new LinkedHashMap<>();
	/** Older API: notification id to "was paid". */
	private static final Map<String, Boolean> notifications = new HashMap<>();
	private static int lastNotificationId;

	private PlatformStore() {
	}

	// ---- test controls

	/** Test control: from now on the user pays (true) or refuses to pay (false) for this SKU. */
	public static synchronized void setPaid(String sku, boolean isPaid) {
		if (isPaid)
			paid.add(sku);
		else
			paid.remove(sku);
	}

	/** Test control: whether the store's billing service can be reached (true at start). */
	public static synchronized void setAvailable(boolean isAvailable) {
		available = isAvailable;
	}

	/** Test control: available, nothing paid, nothing owned, no notifications. */
	public static synchronized void reset() {
		available = true;
		paid.clear();
		owned.clear();
		notifications.clear();
	}

	// ---- used by the stand-in helpers and the older-API service

	public static synchronized boolean isAvailable() {
		return available;
	}

	private static String token(String packageName, String sku) {
		return "inapp:" + packageName + ":" + sku;
	}

	/** Buys one unit; returns the new purchase's token, or null when refused as unpaid. */
	static synchronized String buy(String packageName, String sku) {
		if (!available || !paid.contains(sku))
			return null;
		String token = token(packageName, sku);
		owned.put(token, sku);
		return token;
	}

	static synchronized boolean isOwned(String packageName, String sku) {
		return owned.containsKey(token(packageName, sku));
	}

	/** The package's owned purchases, token to SKU. */
	static synchronized Map<String, String> ownedPurchases(String packageName) {
		Map<String, String> result = new LinkedHashMap<>();
		String prefix = "inapp:" + packageName + ":";
		for (Map.Entry<String, String> e : owned.entrySet())
			if (e.getKey().startsWith(prefix))
				result.put(e.getKey(), e.getValue());
		return result;
	}

	/** Consumes an owned purchase of this package; false when it is not owned. */
	static synchronized boolean consume(String packageName, String token) {
		if (!available || token == null || !token.startsWith("inapp:" + packageName + ":"))
			return false;
		return owned.remove(token) != null;
	}

	/** Older API: asks for a purchase; returns the id of the notification that holds the answer. */
	public static synchronized String requestPurchase(String productId) {
		String id = String.valueOf(++lastNotificationId);
		notifications.put(id, available && paid.contains(productId));
		return id;
	}

	/** Older API: whether the notification's purchase was paid. */
	public static synchronized boolean isPurchased(String notificationId) {
		return Boolean.TRUE.equals(notifications.get(notificationId));
	}

	/** Older API: the game has handled these notifications; the store forgets them. */
	public static synchronized void confirmNotifications(String[] notificationIds) {
		for (String id : notificationIds)
			notifications.remove(id);
	}
}
