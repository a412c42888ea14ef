/*
 * Phone menu entry that plays the click sound and replaces the view's screen with a photo gallery
 * for the menu's game state, passing the menu list as parent.
 */
package br.com.garbetia.baixarpouinfinito.config.ui.phone;

import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.photo.PhotoGalleryScreen;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PhotosButton extends ImageItem
{
	public PhotosButton(ScrollList parent)
	{
		super(parent, Utils.loadImage("icons/phone/photos.png"), parent.app.getString(R.string.photos));
	}

	@Override
	public void onTouch(float x, float y)
	{
		app.musicPlayer.play(SoundIds.click);
		view.setScreen(new PhotoGalleryScreen(app, screen, view, parent));
	}
}
