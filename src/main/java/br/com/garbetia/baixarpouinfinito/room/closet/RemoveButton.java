/*
 * Abstract tile that shows the "remove" icon inside a bordered cell; subclasses define what a tap
 * clears.
 */
package br.com.garbetia.baixarpouinfinito.room.closet;

import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

public abstract class RemoveButton extends BorderedImageItem {

	public RemoveButton(ScrollList parent, int width, int height) {
		super(parent, width, height, Utils.loadImage("icons/remove.png"), true);
		// Centres the icon within the cell whatever size the subclass requests.
		image.setCenter(this.width/2.0f, this.height/2.0f);
	}
	
}
