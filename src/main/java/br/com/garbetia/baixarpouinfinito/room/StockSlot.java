package br.com.garbetia.baixarpouinfinito.room;

import java.lang.ref.WeakReference;

/**
 * One place in a room strip: an owned thing and how many of it are stocked. The thing itself is
 * held by the state's collection, so the slot only refers to it.
 */
public class StockSlot<T> {

	public final WeakReference<T> ref;
	public int count;

	public StockSlot(T thing, int count) {
		ref = new WeakReference<T>(thing);
		this.count = count;
	}
}
