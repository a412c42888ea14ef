package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

public class PlayerSprite extends Sprite {

    public int gridX;
    public int gridY;

    public EncodedCounter animation;
    private Bitmap alternateBitmap;
    private Bitmap currentBitmap;

    public int frame;
    public int mode;
    public int state;

    public boolean highlighted;
    public boolean selected;
    public boolean attacking;
    public boolean defending;
    public boolean moving;

    public boolean flipped;
    public boolean pressed;

    public boolean shadowVisible;

    private boolean blinking;

    private double nextBlinkTime;
    private double blinkEndTime;

    protected CoinAnimation assets;

    private float leftEyeX;
    private float leftEyeY;
    private float rightEyeX;
    private float rightEyeY;

    private Paint paint;

    public PlayerSprite(CoinAnimation res, int col, int row) {
        super(null);
        refresh();
        this.assets = res;
        this.animation = new EncodedCounter();
        this.gridX = col;
        this.gridY = row;
        this.size = 8f;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setFrame(0);
        // reset must follow setFrame, because resetImage shows currentBitmap, which setFrame sets.
        reset();
    }

    public void reset() {
        blinking = false;
        // The first blink comes within 0 to 5 seconds, so sprites do not blink in step.
        nextBlinkTime = Math.random() * 5d;
        updateEyes(0, 0);
        resetImage();
    }

    public void updateBlink(double startTime) {
        if (blinking) {
            if (startTime > blinkEndTime) {
                blinking = false;
                // After a blink the next one starts 2 to 7 seconds later.
                nextBlinkTime = startTime + 2d + Math.random() * 5d;
            }
        } else {
            if (startTime > nextBlinkTime) {
                blinking = true;
                // A blink lasts 0.15 seconds.
                blinkEndTime = startTime + 0.15d;
            }
        }
    }

    // Eyes look towards the given point, clamped to the eye area; 0 means centered
    public void updateEyes(float targetX, float targetY) {
        // The offset is a tenth of the distance to the target, capped at half of topOffset. With
        // topOffset 20, a target 50 units right gives 5, and one 300 units right is capped at 10.
        float f1 = (float) (targetX == 0.0F ? 0.0D : Math.max(-0.5D * this.assets.topOffset, Math.min((targetX - (this.x + this.assets.centerX)) * 0.1D, 0.5D * this.assets.topOffset)));
        this.leftEyeX = (f1 - this.assets.bodyWidth);
        this.rightEyeX = (f1 + this.assets.bodyWidth);
        float f2 = (float) (targetY != 0.0F ? Math.max(-0.45D * this.assets.bottomOffset, Math.min((targetY - (this.y + this.assets.originY)) * 0.1D, 0.45D * this.assets.bottomOffset)) : 0.0D);
        // Both eyes share one vertical offset, capped at 0.45 of bottomOffset.
        this.leftEyeY = (this.rightEyeY = f2);
    }

    public void setFrame(int frame) {
        this.frame = frame;
        this.animation.setValue(frame);
        // frame must be a valid index into the front, icon, hover and active arrays.
        this.currentBitmap = this.assets.frontFrames[frame];
        // An attack or defense pose is kept across frame changes.
        if (this.attacking) {
            showAttack();
        } else if (this.defending) {
            showDefense();
        } else {
            setBitmap(this.currentBitmap);
        }
        // While blinking, this bitmap is drawn in place of the two eye circles.
        this.alternateBitmap = this.assets.iconFrames[frame];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.shadowVisible) {
            this.assets.coinSprite.render(canvas);
        }
        canvas.save();
        canvas.translate(this.assets.centerX, this.assets.originY);
        if (blinking) {
            canvas.drawBitmap(this.alternateBitmap, this.assets.offsetX, this.assets.offsetY, this.paint);
        } else {
            canvas.drawCircle(leftEyeX, leftEyeY, assets.sideOffset, paint);
            canvas.drawCircle(rightEyeX, rightEyeY, assets.sideOffset, paint);
        }
        canvas.restore();
    }

    public void copyFrom(PlayerSprite other) {
        setFrame(other.frame);
        setShadowVisible(other.shadowVisible);
    }

    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
    }

    public void resetImage() {
        this.defending = false;
        this.attacking = false;
        setBitmap(this.currentBitmap);
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        // The eye paint follows the sprite's alpha, so the eyes fade with the body.
        this.paint.setAlpha(this.alpha);
    }

    public void showAttack() {
        this.attacking = true;
        this.defending = false;
        setBitmap(this.assets.hoverFrames[this.frame]);
    }

    public void showDefense() {
        this.attacking = false;
        this.defending = true;
        setBitmap(this.assets.activeFrames[this.frame]);
    }

    @Override
    public void updateAlpha() {
        super.updateAlpha();
        this.paint.setAlpha(this.alpha);
    }
}
