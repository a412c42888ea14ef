/*
 * Callback that receives an Android Canvas to draw onto.
 */
package br.com.garbetia.baixarpouinfinito.graphics.callback;

import android.graphics.Canvas;

public interface DrawListener {
	public void onDraw(Canvas c);
}
