/*
 * Describes one purchasable scene, passing 22, its id, 1, its price and its level to the Stage
 * constructor. It derives its display title, vertical offset and image file from the inherited
 * index, whose switch cases match the ids used in the catalog.
 */
package br.com.garbetia.baixarpouinfinito.network2.scene;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.dialog.Stage;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

public class Scene extends Stage {
	public int color;
	private String name;
	
	public Scene(int id, String name, int color, int price, int level) {
		super(22, id, 1, price, level);
		this.color = color;
		this.name = name;
	}
	
	/**
	 * Ignores its argument and returns the same folder for every type, so all scene images and the
	 * world menu title share one name.
	 */
	public static String assetFolder(int type) {
		return "scenes";
	}
	
	public String getTitle(App app) {
		String result;
		// The three forest scenes share one name, so a suffix tells them apart; e.g. index 103
		// named forest yields the localized name plus " 2 " plus the localized fall season string.
		switch (index) {
		case 101:
			result = app.getLocalizedName(name) + " 1"; break;
		case 102:
			result = app.getLocalizedName(name) + " 2"; break;
		case 103:
			result = app.getLocalizedName(name) + " 2 " + app.getString(R.string.season_fall); break;
		default:
			result = app.getLocalizedName(name); break;
		}
		return result;
	}
	
	public float getOffset() {
		float result;
		// Any id not listed falls to 0; 102, 103 and 401 share 60.
		switch (index) {
		case 102:
		case 103:
		case 401:
			result = 60; break;
		case 301:
			result = 47; break;
		case 501:
			result = 50; break;
		case 601:
			result = 50; break;
			
		default:
			result = 0;
		}
		return result;
	}
	
	public Bitmap getImage(App app) {
		// E.g. index 103 named forest builds the path scenes/forest_2_fall.png.
		return Utils.loadImage(assetFolder(index) + "/" + getImageName() + ".png");
	}

	public String getImageName() {
		String result;
		switch (index) {
		case 101:
			result = name + "_1"; break;
		case 102:
			result = name + "_2"; break;
		case 103:
			result = name + "_2_fall"; break;
		default:
			result = name; break;
		}
		return result;
	}

}
