/*
 * Acts as a node in the neckwear menu tree, keyed by an integer code. The lowest three digits give
 * the base type: 100, 200, 300 or 400 to 403. Code 4000, whose base code works out to 0, is the
 * design root. getChildren returns deeper menu nodes, or null; getItems returns the buyable
 * NeckwearPart tiles, or null. getName and getSubtitle look up string resources by name. getLayer
 * picks one part code to show as the node's preview.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class NeckwearItem extends Node {
	public NeckwearItem(int code) {
		super(code);
	}
	
	private String getItemName(int code, int baseCode) {
		if (code == baseCode || baseCode == 0)
			switch (code) {
			case 100:
				return "pearls";
				
			case 200:
				return "Leis";
				
			case 300:
				return "scarves";
				
			case 400:
			case 401:
			case 402:
			case 403:
				return "select_color";
				
			case 4000:
				return "select_design";
			}
		
		// For a non-root code, the colour name comes from the first colour index. For example,
		// 5300 gives colour 5.
		return ColorUtils.getColorName(getPartIndex(1, code));
	}
	
	private String getItemSubtitle(int code, int baseCode) {
		if (code == baseCode || baseCode == 0)
			switch (code) {
			case 400:
			case 401:
			case 402:
			case 403:
				return "";
				
			case 4000:
				return "chains";
			}
		
		return getItemName(code, baseCode);
	}
	
	/**
	 * Below 400 the value is rounded down to the hundred (5312 gives 300, and 4000 gives 0). From
	 * 400 upward the last three digits are kept, so 7401 gives 401.
	 */
	public int getBaseCode(int code) {
		if ((code % 1000) < 400)
			return (code % 1000) / 100 * 100;
		
		return code % 1000;
	}
	
	// The lowest three digits hold the base type, the higher digits the colours.
	public int getPartIndex(int part, int code) {
		// Scarves (300 to 399) keep the first colour in all digits above the thousands and the
		// second colour in the last two digits. Pearls and leis keep their single index in the
		// last two digits. For 400 to 403, 302401 gives colour 1 = 2, colour 2 = 3, and part 3 =
		// code/10000000.
		if ((code % 1000) < 400) {
			if ((code % 1000) >= 300)
				return (part == 1)? code / 1000: code % 100;
			
			if (part == 1)
				return code % 100;
		}
		
		if (part == 1)
			return (code / 1000) % 100;
		
		else if (part == 2)
			return (code / 100000) % 100;
		
		return code / 10000000;
	}

	@Override
	public ArrayList<Node> getChildren() {
		int code = getValue(), baseCode = getBaseCode(code);
		ArrayList<Node> items = null;
		
		// Only the design root has fixed children: the four colour groups 400 to 403.
		if (code == baseCode || baseCode == 0)
			switch (code) {
			case 4000:
				items = new ArrayList<Node>();
				items.add(new NeckwearItem(400));
				items.add(new NeckwearItem(401));
				items.add(new NeckwearItem(402));
				items.add(new NeckwearItem(403));
				break;
			}
		
		// A scarf or 401-403 node with no first colour yet branches into 20 colour nodes, each
		// adding i*1000. For example, 401 gives 1401 to 20401. Code 400 has no children, so it
		// opens a list of parts directly.
		switch (baseCode) {
		case 300:
		case 401:
		case 402:
		case 403:
			if (getPartIndex(1, code) == 0) {
				items = new ArrayList<Node>();
				
				for (int i = 1; i <= 20; i++)
					items.add(new NeckwearItem(code + i * 1000));
			}
			
			break;
		}
		
		return items;
	}

	@Override
	public ArrayList<Tile> getItems() {
		int code = getValue(), baseCode = getBaseCode(code);
		ArrayList<Tile> items = null;
		
		// Leis give parts 201 to 206. Pearls put 118 first, then 101 to 120 without repeating 118.
		// For 401-403 with a colour, the second colour is added in the 100000s: 3401 gives 103401
		// to 2003401. Code 400 gives 1400 to 20400.
		switch (baseCode) {
		case 200:
			items = new ArrayList<Tile>();
			
			for (int i = 1; i <= 6; i++)
				items.add(new NeckwearPart(this, baseCode + i));
			
			break;
			
		case 100:
			items = new ArrayList<Tile>();
			
			items.add(new NeckwearPart(this, baseCode + 18));
			
			for (int i = 1; i <= 20; i++)
				if (i != 18)
					items.add(new NeckwearPart(this, 
							baseCode + i));
			
			break;
			
		case 401:
		case 402:
		case 403:
			if (getPartIndex(1, code) > 0) {
				items = new ArrayList<Tile>();
				
				for (int i = 1; i <= 20; i++)
					items.add(new NeckwearPart(this, 
							((i * 100000) + code)));
			}
			
			break;
			
		case 300:
			int color1 = getPartIndex(1, code);
			
			// Scarf 5300 lists itself (no second colour) first. Then it lists 5301 to 5320,
			// skipping 5305, whose second colour would equal its first.
			if (color1 > 0) {
				items = new ArrayList<Tile>();
				items.add(new NeckwearPart(this, code));
				
				for (int i = 1; i <= 20; i++)
					if (i != color1)
						items.add(new NeckwearPart(this, 
								code + i));
			}
			
			break;
			
		case 400:
			items = new ArrayList<Tile>();
			
			for (int i = 1; i <= 20; i++)
				items.add(new NeckwearPart(this, 
						((i * 1000) + code)));
			
			break;
		}
		
		return items;
	}

	public String getName() {
		int code = getValue();
		return App.getStringByName(
				getItemName(code, getBaseCode(code)));
	}

	public String getSubtitle() {
		int code = getValue();
		return App.getStringByName(
				getItemSubtitle(code, getBaseCode(code)));
	}
	
	public int getLayer() {
		int code = getValue(), baseCode = getBaseCode(code);
		
		// Roots map to fixed preview parts. For example, 300 gives 6318, 401 gives 310401, and
		// 4000 gives 1803401.
		if (code == baseCode || baseCode == 0)
			switch (code) {
			case 100:
				return baseCode + 18;
				
			case 200:
				return baseCode + 3;
				
			case 401:
				return NeckwearPart.encodeIdWithSuffix(
						baseCode, 10, 3);
				
			case 402:
				return NeckwearPart.encodeIdWithSuffix(baseCode, 
						18, 8);
				
			case 403:
				return NeckwearPart.encodeIdWithSuffix(baseCode, 4, 4);
				
			case 300:
				return NeckwearPart.encodeIdWithSuffix(baseCode, 
						6, 18);
				
			case 400:
				return NeckwearPart.encodeId(400, 15);
				
			case 4000:
				return NeckwearPart.encodeIdWithSuffix(
						401, 3, 18);
			}
		
		// A non-scarf colour node repeats its colour as both colours, so 7401 becomes 707401.
		// Scarf nodes keep their own code.
		if (baseCode != 300) {
			int color = getPartIndex(1, code);
			code = NeckwearPart.encodeIdWithSuffix(baseCode, color, color);
		}
		
		return code;
	}
}
