/*
 * Fills a width × height rectangle at an offset with a repeating bitmap pattern, or with a solid
 * colour when there is no bitmap. In repeat mode setOffset shifts the pattern horizontally, and
 * otherwise the shader is built once in setBitmap. width is never set here, so a caller must
 * assign it before draw.
 */
package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

public class ScrollingBackground {

    private Paint paint;

    public float offsetX;
    public float offsetY;
    public float width;
    public float height;

    private Bitmap bitmap;
    private float tileWidth;

    private boolean repeat;

    public ScrollingBackground(Bitmap bmp, boolean repeat) {
        this.repeat = repeat;
        paint = new Paint();
        setBitmap(bmp);
    }

    /**
     * The shader always tiles in both directions, but only repeat mode applies the horizontal
     * offset to it.
     */
    private void updateShader() {
        if (bitmap != null) {
            Shader s = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT);
            if (repeat) {
                // transform shader
                Matrix m = new Matrix();
                // The modulo keeps the shift within one tile. Example: offsetX 250 with tileWidth
                // 100 gives a shift of -50.
                m.setTranslate(-offsetX % tileWidth, 0);
                s.setLocalMatrix(m);
            }
            paint.setShader(s);
        } else {
            // Without a bitmap the paint keeps a solid colour.
            paint.setColor(0xffffd400);
        }
    }

    public void setOffset(float x) {
        offsetX = x;
        // In repeat mode the shader exists only after the first setOffset call, so that call must
        // happen before draw.
        if (repeat) {
            updateShader();
        }
    }

    public void setBitmap(Bitmap b) {
        bitmap = b;
        if (b != null) {
            // height follows the bitmap, while width is left for the caller to set.
            tileWidth = b.getWidth();
            height = b.getHeight();
            if (repeat == false) {
                updateShader();
            }
        }
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // The rectangle starts at the offset, and in repeat mode the shader shift is applied on
        // top of this translation.
        canvas.translate(offsetX, offsetY);
        canvas.drawRect(0, 0, width, height, paint);
        canvas.restore();
    }
}
