/*
 * FrameCatalog is the root of the eyeglasses item tree. It lists the top style nodes, turns an
 * item code into the node that holds it, and converts codes from older saves into the current rank
 * layout. Codes are split as code % 1000 for the style and code / 1000 for the rest, which is the
 * same split that Eyeglasses uses. GlassesSaveState calls adjust on every code it restores before
 * it looks the item up.
 */
package br.com.garbetia.baixarpouinfinito.eyeglasses;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;

import java.util.ArrayList;

public class FrameCatalog extends ItemTree {
	public FrameCatalog() {
		super(5);
	}
	
	@Override
	public ArrayList<Tile> getItems() {
		return null;
	}
	
	// Remaps item codes from saves older than version 166 to the current layout
	@Override
	public int adjust(int styleId, int level, int limit) {
		// Any code that no case below matches is returned unchanged. That includes codes from
		// saves at 166 or later, old indices inside a range without a case such as 100, and
		// indices above 511.
		int newId = styleId;
		
		if (limit < 166) {
			// In the old layout the last three digits hold a combined style-and-color index in
			// hundreds blocks (101–111, 201–210 and so on), and the digits above that hold the
			// material.
			int mainIndex = styleId % 1000;
			int typeId = styleId / 1000;
			
			if (mainIndex <= 111) {
				// The new code is the material times 100000, plus the new color times 1000, plus
				// the new style id. For example, old 2105 gives material 2 and index 105, so the
				// result is 200010 + 8000 = 208010.
				int base = ((typeId * 100000) + (10));
				switch (mainIndex) {
					case 101: {
						newId = base + (3 * 1000);
					} break;
					case 102: {
						newId = base + (6 * 1000);
					} break;
					case 103: {
						newId = base + (16 * 1000);
					} break;
					case 104: {
						newId = base + (5 * 1000);
					} break;
					case 105: {
						newId = base + (8 * 1000);
					} break;
					case 106: {
						newId = base + (4 * 1000);
					} break;
					case 107: {
						newId = base + (10 * 1000);
					} break;
					case 108: {
						newId = base + (12 * 1000);
					} break;
					case 109: {
						newId = base + (1 * 1000);
					} break;
					case 110: {
						newId = base + (18 * 1000);
					} break;
					case 111: {
						newId = base + (19 * 1000);
					} break;
				}
			} else if (mainIndex <= 210) {
				int base = ((typeId * 100000) + (20));
				switch (mainIndex) {
					case 201: {
						newId = base + (13 * 1000);
					} break;
					case 202: {
						newId = base + (16 * 1000);
					} break;
					case 203: {
						newId = base + (6 * 1000);
					} break;
					case 204: {
						newId = base + (3 * 1000);
					} break;
					case 205: {
						newId = base + (9 * 1000);
					} break;
					case 206: {
						newId = base + (1 * 1000);
					} break;
					case 207: {
						newId = base + (18 * 1000);
					} break;
					case 208: {
						newId = base + (4 * 1000);
					} break;
					case 209: {
						newId = base + (10 * 1000);
					} break;
					case 210: {
						newId = base + (8 * 1000);
					} break;
				}
			} else if (mainIndex <= 311) {
				int base = ((typeId * 100000) + (30));
				switch (mainIndex) {
					case 301: {
						newId = base + (13 * 1000);
					} break;
					case 302: {
						newId = base + (16 * 1000);
					} break;
					case 303: {
						newId = base + (6 * 1000);
					} break;
					case 304: {
						newId = base + (3 * 1000);
					} break;
					case 305: {
						newId = base + (9 * 1000);
					} break;
					case 306: {
						newId = base + (1 * 1000);
					} break;
					case 307: {
						newId = base + (15 * 1000);
					} break;
					case 308: {
						newId = base + (4 * 1000);
					} break;
					case 309: {
						newId = base + (10 * 1000);
					} break;
					case 310: {
						newId = base + (8 * 1000);
					} break;
					case 311: {
						newId = base + (18 * 1000);
					} break;
				}
			} else if (mainIndex <= 331) {
				// This block returns fixed style-31 codes with no material term, so the old
				// material digits are dropped. For example, 4321 becomes 13031.
				switch (mainIndex) {
					case 321: {
						newId = 13031;
					} break;
					case 322: {
						newId = 18031;
					} break;
					case 323: {
						newId = 4031;
					} break;
					case 324: {
						newId = 16031;
					} break;
					case 325: {
						newId = 6031;
					} break;
					case 326: {
						newId = 3031;
					} break;
					case 327: {
						newId = 5031;
					} break;
					case 328: {
						newId = 8031;
					} break;
					case 329: {
						newId = 9031;
					} break;
					case 330: {
						newId = 10031;
					} break;
					case 331: {
						newId = 1031;
					} break;
				}
			} else if (mainIndex <= 411) {
				int base = ((typeId * 100000) + (40));
				switch (mainIndex) {
					case 401: {
						newId = base + (13 * 1000);
					} break;
					case 402: {
						newId = base + (16 * 1000);
					} break;
					case 403: {
						newId = base + (6 * 1000);
					} break;
					case 404: {
						newId = base + (3 * 1000);
					} break;
					case 405: {
						newId = base + (5 * 1000);
					} break;
					case 406: {
						newId = base + (8 * 1000);
					} break;
					case 407: {
						newId = base + (9 * 1000);
					} break;
					case 408: {
						newId = base + (10 * 1000);
					} break;
					case 409: {
						newId = base + (1 * 1000);
					} break;
					case 410: {
						newId = base + (18 * 1000);
					} break;
					case 411: {
						newId = base + (4 * 1000);
					} break;
				}
			} else if (mainIndex <= 511) {
				int base = ((typeId * 100000) + (50));
				switch (mainIndex) {
					case 501: {
						newId = base + (13 * 1000);
					} break;
					case 502: {
						newId = base + (16 * 1000);
					} break;
					case 503: {
						newId = base + (6 * 1000);
					} break;
					case 504: {
						newId = base + (3 * 1000);
					} break;
					case 505: {
						newId = base + (5 * 1000);
					} break;
					case 506: {
						newId = base + (8 * 1000);
					} break;
					case 507: {
						newId = base + (9 * 1000);
					} break;
					case 508: {
						newId = base + (10 * 1000);
					} break;
					case 509: {
						newId = base + (1 * 1000);
					} break;
					case 510: {
						newId = base + (18 * 1000);
					} break;
					case 511: {
						newId = base + (4 * 1000);
					} break;
				}
			}
		}
		
		return newId;
	}

	@Override
	public Node getNode(int code) {
		// The style id decides the node type: 31 is a style node on its own, and any other id
		// becomes an EyeglassPack.
		Node node = null;
		int index = code % 1000;
		
		if (FrameStyle.isGrillsStyle(index)) {
			node = new FrameStyle(index);
		} else {
			node = new EyeglassPack(index);
		}
		
		return node;
	}
	
	@Override
	public String getLabel(int code, int level) {
		return getName();
	}
	
	@Override
	public boolean isSelectable(int code, int level) {
		// Selection is allowed only when the level is 166 or more, which is the same limit adjust
		// uses to decide whether a code needs remapping.
		return (level >= 166);
	}
	
	@Override
	public ArrayList<Node> getSubNodes() {
		// The list order sets the display order. 3000 is a grouping node whose children, styles 30
		// and 31, FrameStyle.getChildren builds.
		ArrayList<Node> children = new ArrayList<Node>();
		
		children.add(new FrameStyle(40));
		children.add(new FrameStyle(10));
		children.add(new FrameStyle(20));
		children.add(new FrameStyle(50));
		children.add(new FrameStyle(3000));
	
		return children;
	}
	
	@Override
	public String getName() {
		return "eyeglasses";
	}
	
	@Override
	public boolean isLocked() {
		return true;
	}
}
