/*
 * A 215-by-215 bordered thumbnail for one saved photo. It loads its image on a background thread
 * when shown, drops it when hidden, and opens a slide view over the whole path list when touched.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Bitmap;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.graphics.widget.BorderedImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PhotoItem extends BorderedImageItem
{
  private ArrayList<String> photoPaths;
  String path;

  public PhotoItem(ScrollList list, ArrayList<String> photoPaths, String path)
  {
    super(list, 215, 215, null, true);
    this.photoPaths = photoPaths;
    this.path = path;
  }

  @Override
  public void onShow()
  {
    super.onShow();
    // SnapshotThread sets the image once it has a cached or newly drawn thumbnail, so the item can
    // appear blank for a moment.
    new SnapshotThread(this).start();
  }

  @Override
  public void onHide()
  {
    super.onHide();
    // Clearing the image while hidden means onShow reloads it each time the item scrolls back into
    // view.
    setImage((Bitmap)null);
  }

  @Override
  public void onTouch(float x, float y)
  {
    this.app.musicPlayer.play(SoundIds.CLICK);
    this.view.setScreen(new PhotoSlideScreen(this.app, this.screen, this.view, this.photoPaths, this.path));
  }
}
