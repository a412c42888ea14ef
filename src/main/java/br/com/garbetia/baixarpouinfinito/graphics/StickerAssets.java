package br.com.garbetia.baixarpouinfinito.graphics;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picture stickers shipped as image assets, one "<id>.png" per sticker under
 * images/stickers/assets/. Their ids are listed in ascending order and split into three equal
 * runs, which are the sticker categories 1, 2 and 3.
 */
public class StickerAssets {
	private static final String FOLDER = "stickers/assets";

	/** The default folder's ids, read once. */
	private static List<Integer> ids;

	/**
	 * Ids of the stickers in the given folder under images/ (null for the default folder),
	 * ascending. Files whose name is not a number are skipped; an unreadable folder gives an
	 * empty list.
	 */
	public static synchronized List<Integer> listIds(String folder) {
		if (folder == null) {
			if (ids == null) {
				ids = Collections.unmodifiableList(readIds(FOLDER));
			}
			return ids;
		}
		return readIds(folder);
	}

	private static List<Integer> readIds(String folder) {
		List<Integer> result = new ArrayList<Integer>();
		try {
			String[] files = App.assets.list("images/" + folder);
			if (files != null) {
				for (String file : files) {
					if (file.endsWith(".png")) {
						try {
							result.add(Integer.parseInt(file.substring(0, file.length() - 4)));
						} catch (NumberFormatException e) {
						}
					}
				}
			}
		} catch (IOException e) {
		}
		Collections.sort(result);
		return result;
	}

	/**
	 * The category of a sticker, matching the thirds that StickerCategory lists: with 10 ids the
	 * positions 0..3 give 1, 4..6 give 2 and 7..9 give 3. An unknown id gives 3.
	 */
	public static int categoryOf(int id) {
		List<Integer> list = listIds(null);
		int index = list.indexOf(id);
		int size = list.size();
		if (index < 0) {
			return 3;
		}
		if (index <= size / 3) {
			return 1;
		}
		if (index <= 2 * size / 3) {
			return 2;
		}
		return 3;
	}

	/**
	 * The string resource "sticker_<id>" when there is one, otherwise the id as a number.
	 */
	public static String getName(int id) {
		App app = App.getInstance();
		int resId = app.getResources().getIdentifier("sticker_" + id, "string", app.getPackageName());
		return resId != 0 ? app.getString(resId) : "" + id;
	}

	/**
	 * Null when the asset is missing.
	 */
	public static Bitmap loadBitmap(int id) {
		return Utils.loadImage(FOLDER + "/" + id + ".png");
	}
}
