/*
 * Renders one avatar on a background thread. It copies the game state and fixes the view settings,
 * the first body part and the first eye colour, then draws at scale 0.48. The single resulting
 * bitmap is handed to every NeckwearCellView in the list, together with the same factor, so that
 * the part offsets line up.
 */
package br.com.garbetia.baixarpouinfinito.neckwear;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.character.avatar.Avatar;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.shop.customize.body.BodyPart;
import br.com.garbetia.baixarpouinfinito.shop.eyecolors.EyeColorNode;

import java.util.ArrayList;

class RenderThread extends Thread {
	final NeckwearListScreen screen;
	final ArrayList cells;
	
	RenderThread(NeckwearListScreen screen, ArrayList cells) {
		super();
		
		this.screen = screen;
		this.cells = cells;
	}
	
	@Override
	public void run() {
		// Works on a copy, so these settings do not change the live game state.
		GameState state = screen.screen.copyState();
		state.zoom = 1;
		state.angle = 0;
		state.distance = 80;
		state.animated = false;
		state.drawBorder = false;
		state.drawLabel = false;
		state.showBackground = false;
		state.showHelp = false;
		state.visible = true;
		
		Avatar sprite = new Avatar(screen.app, state);
		sprite.init();
		sprite.setBody((BodyPart)state.bodyParts.get(1));
		sprite.eyes.setColor((EyeColorNode)state.eyeColors.getItem(1));
		sprite.setScale(0.48F);
		
		Bitmap bitmap = sprite.toBitmap();
		
		for (Object item : cells)
			if (item instanceof NeckwearCellView)
				((NeckwearCellView)item).setPreview(bitmap, 
						0.48F);
	}
}
