/*
 * Holds a marked flag as one shared static sentinel reference, or null when unmarked.
 */
package br.com.garbetia.baixarpouinfinito.graphics;

public class Marker {
	private static Object sentinel = new Object();
	private Object value;
	
	public void setMarked(boolean marked) {
		value = marked ? sentinel : null;
	}
	
	public boolean isMarked() {
		return value != null;
	}
}
