package br.com.garbetia.baixarpouinfinito;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import br.com.garbetia.baixarpouinfinito.graphics.element.Button2;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.server.StandInServer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * For the tests of the online jobs: the stand-in server on loopback, waiting for the request
 * threads, taps on list rows, and typing into App's native dialogs.
 */
public final class Online {
	private Online() {
	}

	/** Starts the stand-in on a free loopback port and points ApiClient at it. */
	public static StandInServer server() throws Exception {
		StandInServer server = new StandInServer(0);
		last = null;
		System.setProperty("api.server", server.url());
		return server;
	}

	public static void stop(StandInServer server) {
		System.clearProperty("api.server");
		server.stop();
	}

	/** A second device: a fresh install (no saved preferences), started. */
	public static App newDevice() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		return Play.start();
	}

	/** On a device that never reached the server the phone menu asks for the email, then the password; it stays open. */
	public static void logIn(App app, String email, String password) {
		Taps.icon(app.currentView, "pouSprite");
		enter(email);
		enter(password);
		await("logged in", () -> app.session.user != null);
	}

	/** The first row of the open list that is of the given class. */
	public static <T extends Item> T row(AppView view, Class<T> type) {
		for (Item it : ((ScrollList) view.screen).items)
			if (type.isInstance(it))
				return type.cast(it);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** Taps a point (x, y) of a row of the open list, given in the row's own coordinates. */
	static void tapIn(AppView view, Item row, float x, float y) {
		ScrollList list = (ScrollList) view.screen;
		float left = (Float) Taps.field(ScrollList.class, list, "left2");
		float top = (Float) Taps.field(ScrollList.class, list, "top2") + (Float) Taps.field(ScrollList.class, list, "scroll");
		Taps.tap(view, left + row.posX + x, top + row.posY + y);
	}

	/** Taps the middle of a button that a row of the open list holds in the named field. */
	public static void tapButton(AppView view, Item row, String field) {
		Button2 b = (Button2) Taps.field(row.getClass(), row, field);
		tapIn(view, row, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** Drags the open list up, 20 pixels an event, until the row is at its top (or the end shows); then taps it. */
	public static void scrollAndTap(AppView view, Item row) {
		view.handleTwoFingerDrag(240, 600, 240, 600, 0, 0);
		for (float dy = 20; dy < row.posY + 20; dy += 20)
			view.handleTwoFingerDrag(240, 600, 240, 600 - dy, 0, -20);
		view.cancelDrag(240, 600 - row.posY);
		tapIn(view, row, row.width / 2, row.height / 2);
	}

	/** Taps the middle of a sprite held in the named field of the object's class (a view or a screen). */
	public static void tapSprite(AppView view, Object owner, String field) {
		Sprite b = (Sprite) Taps.field(owner.getClass(), owner, field);
		Taps.tap(view, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** Taps the open list's back button. */
	public static void back(AppView view) {
		Sprite b = (Sprite) Taps.field(ScrollList.class, view.screen, "backButton");
		Taps.tap(view, b.x + b.width / 2, b.y + b.height / 2);
	}

	/** Runs the UI thread's messages until the condition holds; requests run on their own threads. */
	public static void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The dialog answered last; the next step waits for a dialog shown after it. */
	private static Dialog last;

	/**
	 * The newest of App's native dialogs (ids 2-10) shown after the one answered last, or null.
	 * Robolectric's removeDialog forgets a dialog without closing it, so only dialogs App still holds count.
	 */
	static Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0 && shown.get(i) != last; i--)
			for (int id = 2; id <= 10; id++)
				if (shown.get(i).isShowing() && Shadows.shadowOf(App.instance).getDialogById(id) == shown.get(i))
					return shown.get(i);
		return null;
	}

	/** Waits for the next text dialog, types the text and taps its button with the given label. */
	public static void enter(String text, int buttonLabel) {
		await("a text dialog", () -> dialog() != null && views(dialog(), EditText.class).size() > 0);
		last = dialog();
		views(last, EditText.class).get(0).setText(text);
		for (Button b : views(last, Button.class))
			if (b.getText().toString().equals(App.getStringById(buttonLabel))) {
				b.performClick();
				ShadowLooper.idleMainLooper();
				return;
			}
		throw new AssertionError("no button " + App.getStringById(buttonLabel));
	}

	public static void enter(String text) {
		enter(text, R.string.ok);
	}

	/** Waits for the next yes/no or message dialog and taps its positive or negative button. */
	public static void answer(boolean yes) {
		await("a question", () -> dialog() instanceof AlertDialog);
		last = dialog();
		((AlertDialog) last).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Waits for the next dialog and gives its title and texts, one a line. */
	public static String next() {
		await("a dialog", () -> dialog() != null);
		StringBuilder sb = new StringBuilder(String.valueOf(Shadows.shadowOf(dialog()).getTitle()));
		for (TextView t : views(dialog(), TextView.class))
			if (!(t instanceof Button) && !(t instanceof EditText))
				sb.append('\n').append(t.getText());
		return sb.toString();
	}

	static <T extends View> List<T> views(Dialog d, Class<T> type) {
		List<T> list = new ArrayList<>();
		collect(d.getWindow().getDecorView(), type, list);
		return list;
	}

	private static <T extends View> void collect(View v, Class<T> type, List<T> list) {
		if (type.isInstance(v))
			list.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), type, list);
	}
}
