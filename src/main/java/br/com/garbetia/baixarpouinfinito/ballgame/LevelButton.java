/*
 * Shows one level as an image button. loadImages fills it with the level's icon ball and its
 * title, and a touch opens either a BallsScene of sub-levels or a LevelScreen of balls.
 */
package br.com.garbetia.baixarpouinfinito.ballgame;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class LevelButton extends ImageItem {
	
	private Level level;
	
	public LevelButton(ScrollList parent, Level level) {
		// Starts with no image; loadImages must run before the button shows anything.
		super(parent, null, "");
		this.level = level;
	}

	@Override
	public void onTouch(float x, float y) {
		app.musicPlayer.play(SoundIds.BUTTON);
		ArrayList<Node> children = level.getChildren();
		if (children != null)
			this.view.setScreen(new BallsScene(app, screen, view, parent, level, children));
		else
			this.view.setScreen(new LevelScreen(app, screen, view, parent, level));
	}
	
	@Override
	public void setImage(Bitmap bitmap) {
		super.setImage(bitmap);
		// Caps the height at 90 times scale: a 120-pixel image at scale 1 is shrunk by 0.75.
		if (image.height > (90 * scale))
			image.scaleX = image.scaleY = (90 * scale / image.height);
		else
			image.scaleX = image.scaleY = 1.0f;
	}
	
	public void loadImages() {
		Tile ballTile = new BallCatalog().findItemById(level.getIconId()); 
		setImage(((Ball)ballTile).getBitmap());
		setText(level.getTitle());
	}
}
