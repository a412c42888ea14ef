/*
 * Tests buying the adult potion, a paid item, through each billing back end the App can use: the
 * platform store with its newer client, its older service fallback, the retailer store and a third
 * service. Before each test the fake for every store is reset, and setPaid marks a SKU as paid.
 * Each test first buys unpaid and checks that nothing is granted, then buys paid and checks the
 * potion count, the ads flag and what the store still holds. buyAdultPotion walks the shop UI
 * through tapRow, and field reads private fields by reflection for other test classes too.
 */
package br.com.garbetia.baixarpouinfinito;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.garbetia.baixarpouinfinito.billing.amazon.AmazonPurchaseListener;
import br.com.garbetia.baixarpouinfinito.billing.google.store.PlatformStore;
import br.com.garbetia.baixarpouinfinito.billing.google.v1.BillingService;
import br.com.garbetia.baixarpouinfinito.billing.google.v1.MarketBilling;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.BillingResult;
import br.com.garbetia.baixarpouinfinito.billing.google.v3.Inventory;
import br.com.garbetia.baixarpouinfinito.billing.other.PurchaseService;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.shop.potions.PotionButton;
import br.com.garbetia.baixarpouinfinito.shop.potions.kinds.AdultPotion;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Paid items through App.purchaseItem and each store: unpaid grants nothing; paid grants once. */
@RunWith(ApacheHttpRunner.class)
public class BillingTest {
	/** The adult potion's store product id. */
	String adultSku;

	/**
	 * The store fakes, App's pending SKU and its store choice are static and outlive a test, so
	 * each is cleared here; otherwise a paid flag from one test would grant in the next.
	 */
	@Before
	public void resetStores() {
		adultSku = new AdultPotion().itemType;
		PlatformStore.reset();
		PurchasingService.reset();
		PurchaseService.reset();
		MarketBilling.lastPurchase = null;
		AmazonPurchaseListener.lastResponse = null;
		App.pendingItemSku = "";
		App.billingStore = App.STORE_PLATFORM;
	}

	@After
	public void platformStoreAgain() {
		// billingStore is static, so a test that switches to another store would otherwise leave
		// that choice for later test classes.
		App.billingStore = App.STORE_PLATFORM;
	}

	/**
	 * Searches the class and then each superclass for a declared field of that name, so inherited
	 * private fields are found too; throws NoSuchFieldException if no class declares it.
	 */
	static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	/** Taps at (lx, ly) inside a row of the open list, dragging the list first so the row shows. */
	static void tapRow(AppView v, ScrollList list, Item row, float lx, float ly) throws Exception {
		float x = (Float) field(list, "left2") + 1, top = (Float) field(list, "top2"), bottom = (Float) field(list, "bottom2");
		// The scroll offset used is the larger of scroll and minScroll; for example, scroll 0 and
		// minScroll -300 give 0.
		float scroll = Math.max((Float) field(list, "scroll"), (Float) field(list, "minScroll"));
		// If the row's bottom edge (top + scroll + posY + height) lies below bottom, the list is
		// dragged from its bottom edge to its top and released, and 60 frames let it settle before
		// the offset is read again. Example: top 100, scroll -200, posY 900, height 80 gives 880,
		// which fits only if bottom is at least 880.
		if (top + scroll + row.posY + row.height > bottom) {
			v.handleTwoFingerDrag(0, 0, x, bottom - 1, 0, 0);
			v.handleTwoFingerDrag(0, 0, x, top + 1, 0, 0);
			v.cancelDrag(x, top + 1);
			Play.frames(v, 60);
			scroll = Math.max((Float) field(list, "scroll"), (Float) field(list, "minScroll"));
		}
		// Screen coordinates are the list's left edge plus the row's position plus the offset
		// inside the row.
		v.handleTap((Float) field(list, "left2") + row.posX + lx, top + scroll + row.posY + ly);
		Play.frames(v, 1);
	}

	/** From the room: shop, potions, then the adult potion's buy button. */
	static AdultPotion buyAdultPotion(App app) throws Exception {
		AppView room = app.currentView;
		Sprite shop = (Sprite) field(room, "shopSprite");
		room.handleTap(shop.getCenterX(), shop.getCenterY());
		Play.frames(room, 1);
		ScrollList list = (ScrollList) room.screen;
		// Taps the potions row; the loop runs over a copy so a tap that changes the items does not
		// disturb it.
		for (Item it : new ArrayList<>(list.items))
			if (it instanceof PotionButton)
				tapRow(room, list, it, it.width / 2, it.height / 2);
		// The potions list is now the screen; each row holds a potion field and a buyButton whose
		// coordinates are relative to the row.
		list = (ScrollList) room.screen;
		Play.frames(room, 1);
		for (Item it : new ArrayList<>(list.items)) {
			Object potion = field(it, "potion");
			if (potion instanceof AdultPotion) {
				Button2 buy = (Button2) field(it, "buyButton");
				tapRow(room, list, it, buy.x + buy.width / 2, buy.y + buy.height / 2);
				// Runs purchase callbacks posted to the main looper before the caller checks the
				// result.
				ShadowLooper.idleMainLooper();
				return (AdultPotion) potion;
			}
		}
		throw new AssertionError("no adult potion row");
	}

	static int held(App app) {
		final List<Object> purchases = new ArrayList<>();
		// Counts the purchases the client still holds; the callback has to run before
		// queryInventoryAsync returns, because the list is read right after.
		app.billingClient.queryInventoryAsync((BillingResult r, Inventory inv) -> purchases.addAll(inv.getPurchases()));
		return purchases.size();
	}

	@Test
	public void platformStoreNewApiRefusesUnpaidThenGrantsOnceConsumesAndKeepsAdsOff() throws Exception {
		App app = Play.start();
		assertTrue(app.useLegacyBilling);
		AdultPotion potion = buyAdultPotion(app);
		// An unpaid purchase leaves the SKU pending and grants neither a potion nor ad removal.
		assertEquals(adultSku, App.pendingItemSku);
		assertEquals(0, potion.getBalance());
		assertFalse(app.adsDisabled);

		PlatformStore.setPaid(adultSku, true);
		potion = buyAdultPotion(app);
		assertEquals(1, potion.bought.getValue());
		assertTrue(app.adsDisabled);
		// A paid purchase grants one potion, turns ads off and clears the pending SKU, and
		// consuming it leaves no purchase held.
		assertEquals("", App.pendingItemSku);
		assertEquals(0, held(app));

		// Saving and then starting a new activity shows that the grant persists; potion id 7 is
		// the adult potion.
		PreferencesSaver saver = new PreferencesSaver(app, false, false, false, null);
		saver.start();
		saver.join();
		App again = Robolectric.buildActivity(App.class).setup().get();
		assertTrue(again.adsDisabled);
		assertEquals(1, again.gameState.potions.findById(7).bought.getValue());
	}

	@Test
	public void anUnconsumedPurchaseIsNotGrantedByACheckButConsumedBeforeTheNextBuy() throws Exception {
		App app = Play.start();
		PlatformStore.setPaid(adultSku, true);
		// Buying straight through the client, outside purchaseItem, leaves a paid purchase held
		// that checkPurchases does not grant.
		app.billingClient.launchPurchaseFlow(app, adultSku, 2, (r, p) -> { });
		app.checkPurchases();
		AdultPotion potion = (AdultPotion) app.gameState.potions.findById(7);
		assertEquals(0, potion.getBalance());
		assertEquals(1, held(app));

		// The next purchase through the shop consumes the held one and grants exactly one potion.
		buyAdultPotion(app);
		assertEquals(1, potion.bought.getValue());
		assertEquals(0, held(app));
	}

	/** Runs the store service for each request the app started (the system's part). */
	static void runStoreService() {
		Intent i;
		// Drains every started service intent, running only the ones addressed to BillingService,
		// then runs the main looper for the replies they posted.
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			if (BillingService.class.getName().equals(i.getComponent().getClassName()))
				Robolectric.buildService(BillingService.class, i).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void platformStoreFallsBackToOldApiWhenNewOneCannotBeSetUp() throws Exception {
		// Setup fails while the store is unavailable, so the app uses the older service;
		// availability is restored before buying.
		PlatformStore.setAvailable(false);
		App app = Play.start();
		PlatformStore.setAvailable(true);
		assertFalse(app.useLegacyBilling);
		AdultPotion potion = buyAdultPotion(app);
		runStoreService();
		assertFalse(MarketBilling.lastPurchase.isPurchased());
		assertEquals(0, potion.getBalance());

		PlatformStore.setPaid(adultSku, true);
		buyAdultPotion(app);
		runStoreService();
		assertEquals(1, potion.bought.getValue());
		assertTrue(app.adsDisabled);
		// Once the grant is done, the store no longer reports that notification as purchased.
		String id = MarketBilling.lastPurchase.notificationId;
		assertFalse(PlatformStore.isPurchased(id));
	}

	@Test
	public void retailerStoreFulfilsOnlyAPaidReceiptForThePendingSku() throws Exception {
		App.billingStore = App.STORE_RETAILER;
		App app = Play.start();
		AdultPotion potion = buyAdultPotion(app);
		// An unpaid retailer purchase gives a response without a receipt.
		assertNull(AmazonPurchaseListener.lastResponse.getReceipt());
		assertEquals(0, potion.getBalance());

		PurchasingService.setPaid(adultSku, true);
		buyAdultPotion(app);
		assertEquals(1, potion.bought.getValue());
		String receipt = AmazonPurchaseListener.lastResponse.getReceipt().getReceiptId();
		assertEquals(FulfillmentResult.FULFILLED, PurchasingService.getFulfillment(receipt));

		// A paid receipt for another SKU is refused.
		App.pendingItemSku = "other";
		// The pending SKU differs from the purchased one, so no potion is added and the receipt is
		// reported as unavailable.
		PurchasingService.purchase(adultSku);
		ShadowLooper.idleMainLooper();
		assertEquals(1, potion.bought.getValue());
		assertEquals(FulfillmentResult.UNAVAILABLE,
				PurchasingService.getFulfillment(AmazonPurchaseListener.lastResponse.getReceipt().getReceiptId()));
	}

	@Test
	public void thirdServiceGrantsOnlyWhenPaid() throws Exception {
		App.billingStore = App.STORE_OTHER;
		App app = Play.start();
		AdultPotion potion = buyAdultPotion(app);
		assertEquals(0, potion.getBalance());
		// pendingPurchaseCode goes from 1 after the unpaid try to 2 after the paid one.
		assertEquals(1, app.pendingPurchaseCode);

		PurchaseService.setPaid(adultSku, true);
		buyAdultPotion(app);
		assertEquals(2, app.pendingPurchaseCode);
		assertEquals(1, potion.bought.getValue());
	}
}
