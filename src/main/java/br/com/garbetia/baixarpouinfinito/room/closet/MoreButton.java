/*
 * Abstract tile that shows the "more" icon inside a bordered cell of the given size; subclasses
 * decide what a tap opens.
 */
package br.com.garbetia.baixarpouinfinito.room.closet;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public abstract class MoreButton extends BorderedImageItem {

	public MoreButton(ScrollList parent, int width, int height) {
		super(parent, width, height, Utils.loadImage("icons/more.png"), true);
		// Centres the icon using the cell's own width and height.
		image.setCenter(this.width/2.0f, this.height/2.0f);
	}
	
}
