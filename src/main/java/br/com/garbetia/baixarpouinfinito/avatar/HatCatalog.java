/*
 * Describes the root of the hat tree: fourteen Hat groups, each built from a base id, listed in
 * display order, plus the rules for which codes can be selected and how ids saved by older
 * versions are remapped. HatStore builds on this catalog, and HatListScreen2 shows its groups when
 * no group is open.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import br.com.garbetia.baixarpouinfinito.network2.ItemTree;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class HatCatalog extends ItemTree {

	public HatCatalog() {
		super(11);
	}

	@Override
	public ArrayList<Tile> getItems() {
		return null;
	}

	@Override
	public ArrayList<Node> getSubNodes() {
		// A new list is built on each call, so callers may change it freely. The order of the adds
		// is the order of the buttons on the top-level hat screen.
		ArrayList<Node> a = new ArrayList<Node>();
		a.add(new Hat(8000));
		a.add(new Hat(100));
		a.add(new Hat(500));
		a.add(new Hat(600));
		a.add(new Hat(620));
		a.add(new Hat(650));
		a.add(new Hat(580));
		a.add(new Hat(740));
		a.add(new Hat(200));
		a.add(new Hat(3000));
		a.add(new Hat(400));
		a.add(new Hat(804));
		a.add(new Hat(805));
		a.add(new Hat(7000));
		return a;
	}

	@Override
	public String getName() {
		return "hats";
	}

	@Override
	public boolean isLocked() {
		return true;
	}

	@Override
	public String getLabel(int level, int parentPos) {
		return getName();
	}

	@Override
	public boolean isSelectable(int poolNum, int code) {
		// 8*24 + 5 is 197, so any code from 197 up can be selected and any lower code cannot;
		// poolNum is not used.
		return code >= 8*24 + 5;
	}

	@Override
	public Node getNode(int hatClass) {
		// Looks up the group by the code it was given; a code that is not a group's base id
		// depends on how Hat.ofCode handles it.
		return Hat.ofCode(hatClass);
	}

	@Override
	public int adjust(int id, int oldVer, int newVer) {
		// remap ids saved before version 204
		if (newVer < 204 && id > 200 && id <= 212) {
			// Each id keeps these defaults unless its case changes them. 202 keeps both, so it
			// becomes Tile.encode(200, 1, 6); 203 only changes layer2, so it becomes
			// Tile.encode(200, 1, 7).
			int layer1 = 1, layer2 = 6;
			switch (id) {
			case 201: layer2 = 18; break;
			case 202: break;
			case 203: layer2 = 7; break;
			case 204: layer2 = 9; break;
			case 205: layer2 = 16; break;
			case 206: layer2 = 13; break;
			case 207: layer1 = 6;
			layer2 = 1; break;
			case 208: layer1 = 7;
			layer2 = 1; break;
			case 209: layer1 = 9;
			layer2 = 1; break;
			case 210: layer1 = 16;
			layer2 = 1; break;
			case 211: layer1 = 13;
			layer2 = 1; break;
			case 212: layer1 = 18;
			layer2 = 1; break;
			default: layer2 = 1; break;
			}
			// Every id from 201 to 212 is replaced by an encoded id in the 200 group; ids outside
			// that range, and any call with newVer of 204 or more, come back unchanged.
			id = Tile.encode(200, layer1, layer2);
		}

		return id;
	}
	
}
