/*
 * Pages through the gallery's shared path list one photo at a time. Previous and next arrows are
 * drawn only when a neighbouring photo exists. showPhoto decodes the file, finds its index with
 * indexOf and recomputes both flags. The touch handler first offers each touch to PhotoViewScreen,
 * then ignores the arrows while a save or delete is running.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Canvas;

import java.util.ArrayList;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

public class PhotoSlideScreen extends PhotoViewScreen
{
  private Sprite prevButton;
  private Sprite nextButton;
  private ArrayList<String> photoPaths;
  private int currentIndex;
  private boolean hasNext;
  private boolean hasPrev;

  public PhotoSlideScreen(App app, GameState settings, AppView view, ArrayList<String> photoPaths, String path)
  {
    super(app, settings, view);
    this.photoPaths = photoPaths;
    this.prevButton = new Sprite(Utils.loadImage("icons/prev_naked.png"));
    this.nextButton = new Sprite(Utils.loadImage("icons/next_naked.png"));
    showPhoto(path);
  }

  @Override
  public void layout()
  {
    super.layout();
    // The two arrows share one y, with the prev arrow raised by its full height above the vertical
    // center.
    this.prevButton.setPosition(this.left + this.padding, this.centerY - this.prevButton.height);
    this.nextButton.setPosition(this.right - this.padding - this.nextButton.scaledWidth, this.prevButton.y);
  }

  @Override
  public void update(double delta)
  {
  }

  @Override
  public void draw(Canvas canvas)
  {
    super.draw(canvas);
    if (this.hasPrev)
      this.prevButton.draw(canvas);
    if (this.hasNext)
      this.nextButton.draw(canvas);
  }

  @Override
  public boolean onTouch(float x, float y)
  {
    boolean handled = false;
    // super.onTouch returns true for close, gallery, action and share taps, so the arrows only
    // react to touches the base screen did not take.
    if (!super.onTouch(x, y) && !this.busy)
    {
      if ((this.hasPrev) && (this.prevButton.isTouched(x, y, false)))
      {
        this.app.musicPlayer.play(SoundIds.CLICK);
        // A deleted photo leaves the list before moving on
        if (!this.saved)
          this.photoPaths.remove(this.currentIndex);
        // Removing the current entry does not shift the one before it, so currentIndex minus one
        // is correct either way. For example, at index 3 this shows the entry at 2.
        showPhoto((String)this.photoPaths.get(-1 + this.currentIndex));
        handled = true;
      }
      else if ((this.hasNext) && (this.nextButton.isTouched(x, y, false)))
      {
        this.app.musicPlayer.play(SoundIds.CLICK);
        if (!this.saved)
          this.photoPaths.remove(this.currentIndex);
        // After a removal the next photo has slid down into currentIndex, so the offset is 0;
        // otherwise it is 1. For example, at index 2 of 5 a kept photo moves to index 3, and a
        // deleted one moves to the former fourth entry, now at 2.
        showPhoto((String)this.photoPaths.get(this.currentIndex + (this.saved ? 1 : 0)));
        handled = true;
      }
    }
    return handled;
  }

  @Override
  public void show()
  {
  }

  @Override
  public void setBounds(float left, float top, float right, float bottom)
  {
  }

  @Override
  public void onDrag(float x, float y)
  {
  }

  private void showPhoto(String path)
  {
    // saved is passed as true, so a slide photo starts with a Delete button, and filePath is set
    // here for delete and share.
    setPhoto(this.app.decodeBitmapFile(path), Utils.lastPathSegment(path), true);
    this.filePath = path;
    // indexOf finds the first equal path. hasNext compares against the last index, so with 4 paths
    // at index 3 it is false, and index 0 gives hasPrev false.
    this.currentIndex = this.photoPaths.indexOf(path);
    this.hasPrev = (0 < this.currentIndex);
    this.hasNext = (-1 + this.photoPaths.size() > this.currentIndex);
  }
}
