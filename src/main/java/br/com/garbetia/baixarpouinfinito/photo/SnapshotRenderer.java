/*
 * Draws one gallery thumbnail. It decodes the item's full photo file, halves its scale and centers
 * it within the item's width and height on the given canvas.
 */
package br.com.garbetia.baixarpouinfinito.photo;

import android.graphics.Canvas;

import br.com.garbetia.baixarpouinfinito.graphics.callback.DrawListener;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

class SnapshotRenderer
  implements DrawListener
{
  final SnapshotThread thread;

  SnapshotRenderer(SnapshotThread thread)
  {
    this.thread = thread;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    // The file is decoded on every draw call; nothing is kept here between calls.
    Sprite sprite = new Sprite(this.thread.item.app.decodeBitmapFile(this.thread.item.path)).centered();
    sprite.setScale(0.5F, 0.5F);
    sprite.setCenter(this.thread.item.width / 2.0F, this.thread.item.height / 2.0F);
    sprite.draw(canvas);
  }
}
