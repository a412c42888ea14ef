/*
 * Loads a gallery thumbnail on its own thread, keyed by the photo's file name under snapshots, and
 * hands the bitmap to its PhotoItem.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Bitmap;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.Utils;

class SnapshotThread extends Thread
{
  final PhotoItem item;

  SnapshotThread(PhotoItem item)
  {
    this.item = item;
  }

  @Override
  public void run()
  {
    // Thumbnails from different folders that share a file name would map to the same cache entry.
    String name = Utils.lastPathSegment(this.item.path);
    // Reuse the cached thumbnail, rendering and caching a new one when missing
    Bitmap bitmap = App.loadCachedBitmap("snapshots", name);
    if (bitmap == null)
    {
      // The item's width and height are truncated to int, so a width of 215.7 gives a 215-pixel
      // bitmap.
      bitmap = Utils.drawToBitmap((int)this.item.width, (int)this.item.height, new SnapshotRenderer(this));
      App.saveBitmapAsync(bitmap, "snapshots", name);
    }
    this.item.setImage(bitmap);
  }
}
