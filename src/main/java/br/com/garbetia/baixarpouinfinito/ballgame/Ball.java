/*
 * Describes one ball in the catalogue. The parent level's value modulo 1000 picks the bonus,
 * price, scale, sound and artwork rules, and the rank refines them inside a group. Most groups add
 * a color index to the group value, basketball packs two indexes into the thousands and
 * hundred-thousands, and country balls come from encodeId. getBitmap loads, recolors or blends
 * PNGs under balls/ and caches the result through App. getLabel localizes the label, or derives a
 * title from the rank when the label is null.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import android.graphics.Bitmap;
import android.text.TextUtils;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.LockableItem;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.ColorTable;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class Ball extends Tile {
	
	/**
	 * Resource-name label; null means the title comes from the rank instead.
	 */
	private String label;
	
	public Ball(Node parent, int rank, String label) {
		super(parent, rank);
		this.label = label;
	}
	
	/**
	 * Packs an index into the thousands above a group: encodeId(501, 7) gives 7501, and rank /
	 * 1000 recovers 7 while the group stays below 1000.
	 */
	public static final int encodeId(int group, int id) {
		return (group + (id * 1000));
	}
	
	@Override
	public int getType() {
		return 1;
	}
	
	@Override
	public int getBonus(LockableItem item) {
		// The parent level's group, not the rank, picks the amount, with per-rank overrides inside
		// groups 700, 400 and 480; unlisted groups fall through to 0.
		switch (group.getValue() % 1000) {
			case 100:
				return 99;
			case 150:
				return 649;
			case 200:
				return 299;
			case 700:{
				switch (getRank()) {
					case 701:
					case 702:
						return 999;
					case 703:
					case 704:
						return 1499;
					case 705:
					case 706:
						return 1999;
					case 707:
					case 708:
						return 2499;
					default:
						return 0;
				}
			}
			case 300:
				return 799;
			case 400: {
				switch (getRank() - 400) {
					case 4:
						return 599;
					case 18:
						return 499;
				}
				return 549;
			}
			case 480:
				return ((getRank() - 480) == 18 ? 799 : 999);
			case 500:
				return 0;
			case 510:
			case 511:
			case 512:
				return 1499;
			case 600:
			case 601:
			case 602:
				return 1999;
		}
		return 0;
	}

	@Override
	public int getPrice(LockableItem item) {
		// Uses the same group dispatch as getBonus; beach balls rise by 20 every two ranks, so 701
		// costs 30 and 708 costs 90.
		switch (group.getValue() % 1000) {
			case 100: 
				return 5;
			case 200:
				return 10;
			case 150:
			case 300:
				return 30;
			case 700: {
				switch (getRank()) {
					case 701:
					case 702:
						return 30;
					case 703:
					case 704:
						return 50;
					case 705:
					case 706:
						return 70;
					case 707:
					case 708:
						return 90;
					default:
						return 0;
				}
			}
			case 400:
				return 20;
			case 480:
				return ((getRank() - 480) == 18 ? 20 : 40);
			case 510:
			case 511:
			case 512:
				return 50;
			case 600:
			case 601:
			case 602:
				return 60;
		}
		return 0;
}
	
	public float getScale() {
		float scale = 1.0f;
		switch (group.getValue() % 1000) {
			case 100:
				scale = 1.5f;
				break;
			case 200:
				scale = 1.25f;
				break;
			case 300:
			case 400:
				scale = 0.75f;
				break;
		}
		return scale;
	}
	
	/**
	 * The bounce sound: beach balls have their own.
	 */
	public int getSoundId() {
		return ((group.getValue() == 700) ? SoundIds.BEACH_BALL : SoundIds.BALL);
	}

	public int getBounceSound() { return getSoundId(); }

	/**
	 * The bounce volume, 0 to 1: the light beach balls bounce at half volume.
	 */
	public float getVolume() {
		return ((group.getValue() % 1000 == 700) ? 0.5f : 1f);
	}

	public float getBounceVolume() { return getVolume(); }
	
	/**
	 * Column 6 uses the layer file as stored and skips the cache; other columns are recolored and
	 * cached under keys like 300_l1_3, whose underscores keep them apart from getBitmap's
	 * all-digit rank keys.
	 */
	public Bitmap loadBitmap(int layer, int row, int column) {
		Bitmap layerBitmap;
		if (column == 6) {
			layerBitmap = Utils.loadImage("balls/"+row+"/l"+layer+".png");
		} else {
			String key = row+"_l"+layer+"_"+column;
			layerBitmap = App.loadCachedBitmap("balls", key);
			if (layerBitmap == null) {
				layerBitmap = Utils.loadImage("balls/"+row+"/l"+layer+".png");
				layerBitmap = ColorUtils.recolor(layerBitmap, column);
				App.saveBitmapAsync(layerBitmap, "balls", key);
			}
		}
		return layerBitmap;
	}
	
	public Bitmap getBitmap() {
		Bitmap ball = null;
		int rank = getRank();
		int group = this.group.getValue() % 1000;
		
		// The rank alone is the cache key in the shared balls folder, so ranks must stay distinct
		// across all groups.
		String key = rank+"";
		switch (group) {
			case 100:
			case 150:
			case 400:
			case 480:{
				// Rank 418 in group 400 gives color index 18, so that ball is recolored from
				// red.png and then cached.
				int column = rank - group;
				// Column 6 and ranks 404 and 498 have their own color file and are loaded
				// directly.
				if (column == 6 || (rank - 400) == 4 || (rank - 480) == 18)
					ball = Utils.loadImage("balls/"+group+"/"+ColorUtils.getColorName(column)+".png");
				else {
					ball = App.loadCachedBitmap("balls", key);
					if (ball == null) {
						ball = Utils.loadImage("balls/"+group+"/red.png");
						ball = ColorUtils.recolor(ball, column);
						if (ball != null) {
							App.saveBitmapAsync(ball, "balls", key);
						}
					}
				}
				break;
			}

			case 510:
			case 511:
			case 512:{
				ball = App.loadCachedBitmap("balls", key);
				if (ball == null) {
					ball = Utils.loadImage("balls/480/white.png");
					// rank / 1000 recovers the color index packed by encodeId, and that flag icon
					// is blended over the white ball.
					Bitmap icon = Utils.loadImage("balls/501/"+ColorTable.getFileName(rank / 1000)+".png");
					ball = Utils.blendBitmaps(ball, icon);
					App.saveBitmapAsync(ball, "balls", key);
				}
				break;
			}
			case 300:{
				ball = App.loadCachedBitmap("balls", key);
				if (ball == null) {
					// For rank 303300, both (303300 / 1000) % 100 and 303300 / 100000 give 3.
					int column = (rank / 1000) % 100;
					int folder = (rank / 100000);
					
					Bitmap layer = loadBitmap(1, group, column);
					if (layer != null) {
						// BallPainter draws layer 1 and then layer 2 for the folder index on a
						// canvas the size of layer 1.
						ball = Utils.drawToBitmap(layer.getWidth(), layer.getHeight(), new BallPainter(this, layer, group, folder));
					}
					App.saveBitmapAsync(ball, "balls", key);
				}
				break;
			}
			case 600:
			case 601:
			case 602:{
				ball = App.loadCachedBitmap("balls", key);
				if (ball == null) {
					ball = Utils.loadImage("balls/480/white.png");
					Bitmap icon = Utils.loadImage("balls/"+group+"/"+label+".png");
					ball = Utils.blendBitmaps(ball, icon);
					App.saveBitmapAsync(ball, "balls", key);
				}
				break;
			}
			default:
				ball = Utils.loadImage("balls/"+group+"/"+label+".png");
			break;
		}
		return ball;
	}

	public String getLabel() {
		String title = "";
		if (label != null) {
			// Hyphenated labels are localized part by part, so beach_ball-3 becomes the string for
			// beach_ball, a hyphen, then the string for 3.
			if (label.contains("-")) {
				String[] parts = label.split("-");
				String[] words = new String[parts.length];
				for (int i = 0; i < parts.length; i++)
					words[i] = App.getStringByName(parts[i]);
				title = TextUtils.join("-", words);
			} else
				title = App.getStringByName(label);
		} else {
			int rank = getRank();
			int group = this.group.getValue();
			switch (group % 1000) {
				case 100:
				case 150:
				case 400:
				case 480:
					title = ColorUtils.getColorName(rank - group);
					break;
				case 300:
					// Groups not listed here keep the empty title.
					title = ColorUtils.getColorName(((rank / 1000) % 100))+"-"+ColorUtils.getColorName((rank / 100000));
					break;
					
				case 510:
				case 511:
				case 512:
					title = ColorTable.getLocalizedName((rank / 1000));
					break;
			}
		}
		return title;
	}
}
