package br.com.garbetia.baixarpouinfinito;

import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import java.lang.reflect.Field;

/** Taps for tests of the menus: top-bar icons and list rows, through AppView.handleTap. */
public final class Taps {
	private Taps() {
	}

	/** The value of a field that the owner's class or one of its superclasses declares. */
	public static Object field(Class<?> type, Object owner, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (NoSuchFieldException e) {
			if (type.getSuperclass() == null)
				throw new AssertionError(e);
			return field(type.getSuperclass(), owner, name);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the middle of a sprite the view holds in the named field (e.g. "pouSprite", "cameraButton"). */
	public static void icon(AppView view, String name) {
		Sprite s = (Sprite) field(view.getClass(), view, name);
		tap(view, s.x + s.width / 2, s.y + s.height / 2);
	}

	/** Taps the middle of the first row of the open list whose class is the given one. */
	public static Item row(AppView view, Class<? extends Item> type) {
		return row(view, item(view, type));
	}

	/** The first row of the open list whose class is the given one. */
	public static Item item(AppView view, Class<? extends Item> type) {
		for (Item it : ((ScrollList) view.screen).items)
			if (type.isInstance(it))
				return it;
		throw new AssertionError("no " + type.getSimpleName() + " in " + view.screen.getClass().getSimpleName());
	}

	/** Taps the middle of a row of the open list (one in sight: the list is not scrolled). */
	public static Item row(AppView view, Item it) {
		ScrollList list = (ScrollList) view.screen;
		float left = (Float) field(ScrollList.class, list, "left2");
		float top = (Float) field(ScrollList.class, list, "top2");
		tap(view, left + it.posX + it.width / 2, top + it.posY + it.height / 2);
		return it;
	}

	public static void tap(AppView view, float x, float y) {
		view.handleTap(x, y);
		Play.frames(view, 1);
	}
}
