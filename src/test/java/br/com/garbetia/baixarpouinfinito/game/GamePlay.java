package br.com.garbetia.baixarpouinfinito.game;

import android.os.SystemClock;
import android.view.MotionEvent;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.Play;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.room.RoomView;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Plays mini games in tests as a person would (run with @Config(qualifiers = "w480dp-h800dp-mdpi")
 * so that scale is 1 on Play's 480x800 screen): game room, joystick, the game's tile in the list,
 * Play on the before-game dialog; then touches and drags through the view's own input path.
 * Private layout values (cell positions, hidden answers) are read with field/call.
 */
public final class GamePlay {
	private GamePlay() {
	}

	/** From the room App shows: to the game room, and a tap on its joystick opens the game list. */
	public static ScrollList openList(App app) throws Exception {
		RoomView room = (RoomView) Play.current(app);
		room.setSection(4);
		Play.frames(room, 1);
		Sprite joystick = (Sprite) field(room, "joystickSprite");
		touch(room, joystick.getCenterX(), joystick.getCenterY());
		return (ScrollList) room.screen;
	}

	/**
	 * From the room: the list, a tap on the game's tile (scrolled to); returns the view then shown.
	 * Score games give their GameView with the before-game dialog; ranks 8 and 9 give the room with
	 * the match dialog, ranks 15 and 18 the playground outside.
	 */
	public static AppView openTile(App app, int rank) throws Exception {
		ScrollList list = openList(app);
		Item tile = null;
		for (Item it : list.items)
			if (((br.com.garbetia.baixarpouinfinito.game2.GameState) field(it, "gameState")).getId() == rank)
				tile = it;
		float left = (Float) field(list, "left2"), top = (Float) field(list, "top2"), bottom = (Float) field(list, "bottom2");
		float x = left + tile.posX + tile.width / 2;
		// a tile below the list's bottom edge: a drag up scrolls it into view (slowing at the end)
		float shift = top + tile.posY + tile.height - bottom;
		if (shift > 0) {
			// in steps of 40 pixels, as a finger's moves come, ending slowly
			int steps = (int) (shift / 40) + 1;
			float[] path = new float[2 * steps + 6];
			path[1] = bottom - 5;
			for (int i = 0; i <= steps; i++)
				path[2 * i + 3] = bottom - 20 - Math.min(shift, 40 * i);
			path[2 * steps + 5] = bottom - 21 - shift;
			for (int i = 0; i < path.length; i += 2)
				path[i] = x;
			drag(app.currentView, path);
			Play.frames(app.currentView, 30);
		}
		float scroll = Math.min(0, Math.max((Float) field(list, "scroll"), (Float) field(list, "minScroll")));
		touch(app.currentView, x, top + scroll + tile.posY + tile.height / 2);
		return Play.current(app);
	}

	/** openTile for a score game: its view, showing the before-game dialog. */
	public static GameView open(App app, int rank) throws Exception {
		return (GameView) openTile(app, rank);
	}

	/** Opens the game and taps Play on its before-game dialog: the first round runs. */
	public static GameView start(App app, int rank) throws Exception {
		GameView view = open(app, rank);
		Play.frames(view, 1);
		play(view);
		return view;
	}

	/** Taps the play (or play again) button of the dialog shown. */
	public static void play(GameView view) {
		GameOverDialog dialog = (GameOverDialog) view.screen;
		touch(view, dialog.playButton.x + dialog.playButton.width / 2, dialog.playButton.getCenterY());
	}

	/**
	 * Runs frames until the round ends (at most max); closes the goal dialogs shown over the result
	 * and waits out the second in which the result dialog ignores touches.
	 */
	public static GameOverDialog finish(GameView view, int max) {
		for (int i = 0; i < max && !(view.screen instanceof GameOverDialog || view.screen != null && view.screen.parent instanceof GameOverDialog); i++)
			Play.frames(view, 1);
		while (view.screen != null && !(view.screen instanceof GameOverDialog)) {
			Sprite close = (Sprite) field(view.screen, "closeButton");
			touch(view, close.getCenterX(), close.getCenterY());
		}
		Play.frames(view, 65);
		return (GameOverDialog) view.screen;
	}

	/** Play.frames (kept for the tests that call it here). */
	public static void frames(AppView view, int n) {
		Play.frames(view, n);
	}

	/** A touch: down and up at one point, then a frame (the view gets isPanelTouched, handleTap, cancelDrag). */
	public static void touch(AppView view, float x, float y) {
		event(view, MotionEvent.ACTION_DOWN, x, y);
		event(view, MotionEvent.ACTION_UP, x, y);
		Play.frames(view, 1);
	}

	/** A drag through the points (x0, y0, x1, y1, ...), a frame after each. */
	public static void drag(AppView view, float... xy) {
		event(view, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		Play.frames(view, 1);
		for (int i = 2; i < xy.length; i += 2) {
			event(view, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
			Play.frames(view, 1);
		}
		event(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		Play.frames(view, 1);
	}

	/** One touch event (down, move or up) without a frame; holds last until the up. */
	public static void event(AppView view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.onTouchEvent(e);
		e.recycle();
	}

	/** Reads a field, private or not, declared by the object's class or a superclass. */
	public static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		throw new AssertionError("no field " + name);
	}

	/** Calls a method with int arguments, private or not, declared by the object's class. */
	public static Object call(Object o, String name, int... args) {
		try {
			Class<?>[] types = new Class<?>[args.length];
			Object[] values = new Object[args.length];
			for (int i = 0; i < args.length; i++) {
				types[i] = int.class;
				values[i] = args[i];
			}
			Method m = o.getClass().getDeclaredMethod(name, types);
			m.setAccessible(true);
			return m.invoke(o, values);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
