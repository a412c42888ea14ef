package br.com.garbetia.baixarpouinfinito.neckwear;

/**
 * A top-level neckwear node as the catalog hands it out. The menus cast every node to
 * NeckwearItem, which decodes the code; this class only marks where the node came from.
 */
public class Neckwear extends NeckwearItem {
	public Neckwear(int code) {
		super(code);
	}
}
