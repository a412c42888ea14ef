/*
 * Callback given a touched Item and the touch point relative to that item's top-left corner.
 */
package br.com.garbetia.baixarpouinfinito.graphics.widget;

public interface ItemTouchListener {
	public void onItemTouch(Item i, float x, float y);
}
