/*
 * Node in the mask menu whose rank packs a mask id and up to three colour parts into decimal
 * digits. getChildren lists further colour choices, and getItems lists the buyable MaskVariants.
 * buildBitmap finds a preview variant in the tree, and getTitle and getSubtitle name the chosen
 * colours.
 */
package br.com.garbetia.baixarpouinfinito.mask;

import java.util.ArrayList;

import android.graphics.Bitmap;
import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.ColorUtils;
import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

public class MaskItem extends Node {

	public MaskItem(int aRank) {
		super(aRank);
	}
	
	/**
	 * The last three decimal digits: rank 2034005 gives id 5.
	 */
	private int extractId(int aRank) {
		return aRank % 1000;
	}
	
	/**
	 * Step 1 is (rank/1000)%100, step 2 is (rank/100000)%100, and any other step is rank/10000000.
	 * Rank 2034005 gives 34, 20 and 0.
	 */
	private int extractPart(int aRank, int aStep) {
		return aStep == 1 ? (aRank / 1000) % 100 : (aStep == 2 ? (aRank / 100000) % 100 : aRank / 10000000); 
	}
	
	private int getLayerCount(int aId) {
		return 1;
	}
	
	public Bitmap buildBitmap(ItemTree tree, SparseArray<ArrayList<Tile>> aCategories, SparseArray<ArrayList<Node>> aTrees) {
		final int rank = getValue();
		final int id = extractId(rank);
		int itemRank = 0;

		// A rank with no colour parts equals its id. Ids 1, 2 and 3 map to a fixed encodePair
		// value; any other id leaves itemRank at 0, and the method returns null.
		if(rank == id) {
			switch(rank) {
			case 1:
				itemRank = Tile.encodePair(rank, 1); 
				break;
			case 2:
				itemRank = Tile.encodePair(rank, 16); 
				break;
			case 3:
				itemRank = Tile.encodePair(rank, 6); 
				break;
			}
		} else {
			final int color1 = extractPart(rank, 1);
			int color2 = extractPart(rank, 2);
			// A missing second colour repeats the first.
			if(color2 == 0) {
				color2 = color1;
			}

			if(getLayerCount(id) == 3) {
				itemRank = Tile.encode(id, color1, color2, color2); 
			} else {
				itemRank = Tile.encode(id, color1, color2);
			}
		}
		
		if(itemRank != 0) {
			// Returns null when the tree has no matching variant.
			MaskVariant variant = (MaskVariant) tree.findItem(itemRank, aCategories, aTrees);
			if (variant != null) {
				return variant.getBitmap(0.7f);
			}
		}
		return null;
	}
	
	/**
	 * Returns null when there is no further colour page. getLayerCount gives 1 for every id, so
	 * len is 1 and no list is built.
	 */
	@Override
	public ArrayList<Node> getChildren() {
		ArrayList<Node> subColors = null;
		
		final int rank = getValue();
		final int id = extractId(rank);
		final int len = getLayerCount(id);
		if(len > 1) {
			if(extractPart(rank, 1) == 0) {
				subColors = new ArrayList<Node>();
				for(int i = 1; i <= 20; i++) {
					subColors.add(new MaskItem(Tile.encodeField(rank, i, 3)));
				}
			} else if(len > 2 && extractPart(rank, 2) == 0) {
				subColors = new ArrayList<Node>();
				for(int i = 1; i <= 20; i++) {
					subColors.add(new MaskItem(Tile.encodeField(rank, i, 5)));
				}
			}
		}
		return subColors;
	}

	@Override
	public ArrayList<Tile> getItems() {
		ArrayList<Tile> colors = null;
		final int rank = getValue();
		final int len = getLayerCount(extractId(rank));
		// One layer gives twenty variants for values 1 to 20 in field 3. Two layers need colour 1
		// already chosen, and three need colours 1 and 2; otherwise the method returns null.
		if(len == 1) {
			colors = new ArrayList<Tile>();
			for(int i = 1; i <= 20; i++) {
				colors.add(new MaskVariant(this, Tile.encodeField(rank, i, 3)));
			}
		} else if(len == 2) {
			if(extractPart(rank, 1) != 0) {
				colors = new ArrayList<Tile>();
				for(int i = 1; i <= 20; i++) {
					colors.add(new MaskVariant(this, Tile.encodeField(rank, i, 5)));
				}
			}
		} else {
			if(extractPart(rank, 1) != 0 && extractPart(rank, 2) != 0) {
				colors = new ArrayList<Tile>();
				for(int i = 1; i <= 20; i++) {
					colors.add(new MaskVariant(this, Tile.encodeField(rank, i, 7)));
				}				
			}
		}
		return colors;
	}

	public String getTitle() {
		final int rank = getValue();
		final int color1 = extractPart(rank, 1);
		String name;
		// With no first colour the title is the "select_color" prompt; otherwise the colour names
		// are joined with a dash.
		if(color1 == 0) {
			name = App.getStringByName("select_color");
		} else {
			name = ColorUtils.getColorName(color1);
			final int color2 = extractPart(rank, 2);
			if(color2 != 0) {
				name += "-" + ColorUtils.getColorName(color2);
			}
		}
		return name;
	}
	
	public String getSubtitle() {
		final int rank = getValue();
		// Empty for a plain rank or one without a first colour; otherwise the second colour's
		// name, or the first's when there is no second.
		if(rank == extractId(rank)) {
			return "";
		} else {
			final int color1 = extractPart(rank, 1);
			final int color2 = extractPart(rank, 2);
			return color1 != 0 ? ColorUtils.getColorName(color2 != 0 ? color2 : color1) : "";
		}
	}

}
