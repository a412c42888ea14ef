package br.com.garbetia.baixarpouinfinito.house.roofs;

import br.com.garbetia.baixarpouinfinito.house.HouseScreen;

/**
 * First row of the house menu: the roofs entry. It is the roofs icon, listed under the house.
 */
public class HouseRoomsItem extends RoofsIcon {

	public HouseRoomsItem(HouseScreen parent) {
		super(parent);
	}
}
