/*
 * FrameStyle is one node of the frame style tree, keyed by its value, which is a style id or the
 * grouping code 3000. It decides whether the node opens further nodes or lists items directly. It
 * also gives the node's display name, its icon color index, a sample item code and a row depth.
 * Style 31 is the only one that yields tiles; 3000 yields styles 30 and 31, and every other value
 * yields 20 packs.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class FrameStyle extends Node {
	public FrameStyle(int code) {
		super(code);
	}
	
	public static boolean isGrillsStyle(int styleId) {
		return (styleId == 31);
	}
	
	@Override
	public ArrayList<Node> getChildren() {
		// A null result tells StyleItemButton to open a flat item list instead of another level of
		// nodes.
		ArrayList<Node> children = null;
		int styleId = getValue();

		if (!isGrillsStyle(styleId)) {
			switch (styleId) {
				case 3000:
					children = new ArrayList<Node>();
					children.add(new FrameStyle(30));
					children.add(new FrameStyle(31));
				break;
				default: {
					children = new ArrayList<Node>();
					for (int i = 1; i <= 20; i++) {
						// Each pack code puts the color in the thousands place, so style 20 gives
						// 1020 through 20020.
						children.add(new EyeglassPack(i * 1000 + styleId));
					}
				}
			}
		}

		return children;
	}
	
	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> items = null;
		int styleId = getValue();

		switch (styleId) {
			case 31: {
				// These ranks carry no material, so style-31 frames never get a side layer or a
				// material suffix in their label.
				items = new ArrayList<Tile>();
				for (int i = 1; i <= 20; i++) {
					items.add(new Eyeglasses(this, i * 1000 + styleId));
				}
			} break;
		}

		return items;
	}

	public String getName() {
		String name = "";
		int styleId = getValue();

		switch(styleId) {
			case 10:
				name = "Classy";
			break;
			case 20:
				name = "Sporty";
			break;
			case 30:
				name = "Regular";
			break;
			case 31:
				name = "Grills";
			break;
			case 40:
				name = "Nerdy";
			break;
			case 50:
				name = "Smarty";
			break;
			case 3000:
				name = "Flashy";
			break;
		}

		return name;
	}

	public int getIconIndex() {
		int index = 1;
		int styleId = getValue();

		switch(styleId) {
			case 10:
				index = 13;
			break;
			case 20:
				index = 6;
			break;
			case 30:
				index = 12;
			break;
			case 31:
				index = 4;
			break;
			case 40:
				index = 16;
			break;
			case 50:
				index = 5;
			break;
			case 3000:
				index = 8;
			break;
		}

		return index;
	}
	
	public int getCode() {
		// This builds a representative item code in the rank layout, using the icon index as the
		// color. For example, 10 gives 13*1000 + 10 = 13010, and 3000 gives 8*1000 + 30 = 8030.
		// StyleItemButton uses this code to find a preview image.
		int code = getValue();
		int iconIndex = getIconIndex();
	
		switch (code) {
			case 3000:
				code = (iconIndex * 1000) + 30;
			break;
			default:
				code = code + (iconIndex * 1000);
		}
		
		return code;
	}
	
	public int getDepth() {
		int depth = 110;
		// Any value that is not listed, including 3000 and 40, keeps the default of 110.
		int styleId = getValue() % 1000;
		
		switch (styleId) {
			case 20:
				depth = 120;
			break;
			case 30:
			case 31:
				depth = 130;
		}
		
		return depth;
	}
}
