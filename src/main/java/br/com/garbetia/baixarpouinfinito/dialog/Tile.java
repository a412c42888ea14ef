/*
 * Abstract item with a rank kept in an EncodedCounter, plus static helpers that pack type, rank,
 * price and bonus into one int; subclasses supply type, price and bonus.
 */
package br.com.garbetia.baixarpouinfinito.dialog;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;

public abstract class Tile {
	private EncodedCounter value;
	public Node group;

	public Tile(Node group, int value) {
		this.group = group;
		this.value = new EncodedCounter(value);
	}

	// The encode/decode helpers pack several values into ranges of decimal digits.
	public static int encode(int type, int rank, int price) {
		// Type takes offsets 0-2, rank offsets 3-4 and price from offset 5 up; for example,
		// encode(5, 12, 30) = 3012005.
		return price * 100000 + rank * 1000 + type;
	}

	public static int encode(int type, int rank, int price, int bonus) {
		return bonus * 10000000 + price * 100000 + rank * 1000 + type;
	}
	
	public static int encodePair(int type, int rank) {
		return rank * 1000 + type;
	}

	/**
	 * decodeField(3012005, 3, 2) = 3012 % 100 = 12, which recovers the rank.
	 */
	public static int decodeField(int value, int offset, int length) {
		return (value / (int) Math.pow(10, offset)) % (int) Math.pow(10, length);
	}

	public static int encodeField(int value, int field, int offset) {
		return value + field * (int) Math.pow(10, offset);
	}

	public String getIcon() {
		return "";
	}

	public int getRank() {
		return value.getValue();
	}

	/**
	 * Types 3, 8 and 16 cannot be sold.
	 */
	public final boolean isSellable() {
		switch (getType()) {
		case 3:
		case 8:
		case 16:
			return false;
		default:
			return true;
		}
	}

	public String getName() {
		return "";
	}
	
	public abstract int getType();
	public abstract int getPrice(LockableItem owner);
	public abstract int getBonus(LockableItem owner);
	public String getDescription() {
		return "";
	}
}
