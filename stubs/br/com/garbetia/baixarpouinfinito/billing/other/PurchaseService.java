package br.com.garbetia.baixarpouinfinito.billing.other;

import java.util.HashSet;
import java.util.Set;

/**
 * STAND-IN for the third purchase service (App.purchaseService; the real service is unidentified
 * and not served here). It takes no payment: every request is answered "not purchased", unless a
 * test has called setPaid(itemId, true). The answer goes to the listener at once, on the caller's
 * thread.
 */
public class PurchaseService {

	/** Receives the answer to requestPurchaseItem. */
	public interface Listener {
		void onPurchaseResult(int requestCode, String itemId, boolean purchased);
	}

	private static final Set<String> paid = new HashSet<>();

	private final Listener listener;

	public PurchaseService(Listener listener) {
		this.listener = listener;
	}

	/** Test control: from now on the user pays (true) or refuses to pay (false) for this item. */
	public static synchronized void setPaid(String itemId, boolean isPaid) {
		if (isPaid)
			paid.add(itemId);
		else
			paid.remove(itemId);
	}

	/** Test control: nothing paid. */
	public static synchronized void reset() {
		paid.clear();
	}

	private static synchronized boolean isPaid(String itemId) {
		return paid.contains(itemId);
	}

	public void requestPurchaseItem(int requestCode, String itemId) {
		listener.onPurchaseResult(requestCode, itemId, isPaid(itemId));
	}
}
