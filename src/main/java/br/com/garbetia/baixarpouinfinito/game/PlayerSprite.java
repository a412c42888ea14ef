package br.com.garbetia.baixarpouinfinito.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.graphics.EncodedCounter;
import br.com.garbetia.baixarpouinfinito.graphics.sprite.Sprite;

/**
 * A face tile of the board games. Its position (x, y) is the centre of the tile in board
 * coordinates; render moves the canvas there and draw paints in tile coordinates, with the top-left
 * corner of the bitmap at (0, 0).
 */
public class PlayerSprite extends Sprite {
    // Ticks a pop effect lasts when started with no delay
    private static final int POP_TICKS = 20;
    // Share of its life a particle loses each tick
    private static final float PARTICLE_DECAY = 0.05f;
    // Pull of a free fall, in pixels per second squared before scaling
    private static final float FALL_ACCEL = 2000f;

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
    private Paint highlightPaint;

    // Stroke width of the hint ring, before scaling
    protected float size;

    // The y of the slot the tile rests in, set by setGridPosition; drops and falls end there
    public float restY;
    // Fall speed the view drives the tile with; updatePosition adds it to y each tick
    public float speed;
    // While not 0 the tile slides down to restY by this many pixels a tick (updateAnimation)
    public float popDelay;
    // True while the tile drops to restY under gravity (updateFall)
    public boolean falling;
    private double fallStart = -1;
    private float fallFromY;
    // Lengthens (positive) or shortens (negative) the pop effect that startAnimation starts, in
    // ticks
    public int delay;
    // Ticks left of the pop effect; a popped copy is finished at 0
    public int fadeTimer;
    // What is left of a particle: 1 when new, below 0 once it is gone
    public float life = 1;

    public PlayerSprite(CoinAnimation res, int col, int row) {
        super(null);
        refresh();
        this.assets = res;
        this.animation = new EncodedCounter();
        this.gridX = col;
        this.gridY = row;
        this.size = 8f;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setStyle(Paint.Style.STROKE);
        this.highlightPaint.setColor(0xccffffff);
        this.highlightPaint.setStrokeWidth(this.size * App.scaleX);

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
        float f1 = (float) (targetX == 0.0F ? 0.0D : Math.max(-0.5D * this.assets.topOffset, Math.min((targetX - (this.x - this.pivotX + this.assets.centerX)) * 0.1D, 0.5D * this.assets.topOffset)));
        this.leftEyeX = (f1 - this.assets.bodyWidth);
        this.rightEyeX = (f1 + this.assets.bodyWidth);
        float f2 = (float) (targetY != 0.0F ? Math.max(-0.45D * this.assets.bottomOffset, Math.min((targetY - (this.y - this.pivotY + this.assets.originY)) * 0.1D, 0.45D * this.assets.bottomOffset)) : 0.0D);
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

    /**
     * Draws the tile centred on (x, y), turned and scaled around its centre. Subclasses add to
     * draw, which paints in tile coordinates.
     */
    @Override
    public void render(Canvas canvas) {
        canvas.save();
        canvas.translate(this.x - this.pivotX, this.y - this.pivotY);
        if (this.angle != 0) {
            canvas.rotate(this.angle, this.pivotX, this.pivotY);
        }
        float sx = this.scaleX * this.scale, sy = this.scaleY * this.scale;
        if (sx != 1 || sy != 1) {
            canvas.scale(sx, sy, this.pivotX, this.pivotY);
        }
        draw(canvas);
        canvas.restore();
    }

    @Override
    public float getCenterX() {
        return this.x;
    }

    @Override
    public float getCenterY() {
        return this.y;
    }

    // Paints the tile in tile coordinates; render places it.
    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap != null && this.alpha > 0) {
            canvas.drawBitmap(this.bitmap, 0, 0, super.paint);
        }
        if (this.highlighted) {
            canvas.drawCircle(this.pivotX, this.pivotY, Math.min(this.pivotX, this.pivotY), this.highlightPaint);
        }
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

    // Shows or hides the hint ring around the tile
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Places the tile's centre at (x, y) and makes that its slot, where drops and falls end.
     */
    public void setGridPosition(float x, float y) {
        setPosition(x, y);
        this.restY = y;
    }

    // One tick of a fall driven by the view through speed
    public void updatePosition() {
        this.y += this.speed;
    }

    /**
     * One tick of a drop: the tile slides down by popDelay pixels and stops in its slot, where
     * popDelay goes back to 0.
     */
    public void updateAnimation() {
        this.y += this.popDelay;
        if (this.y >= this.restY) {
            this.y = this.restY;
            this.popDelay = 0;
        }
    }

    // True once a drop has ended in the slot
    public boolean isDone() {
        return this.popDelay == 0;
    }

    /**
     * A fall under gravity from where the tile was when it first got here, ending in its slot;
     * time is in seconds.
     */
    public void updateFall(double time) {
        if (this.fallStart < 0) {
            this.fallStart = time;
            this.fallFromY = this.y;
        }
        double t = time - this.fallStart;
        this.y = this.fallFromY + (float) (0.5 * FALL_ACCEL * App.scaleX * t * t);
        if (this.y >= this.restY) {
            this.y = this.restY;
            this.falling = false;
            this.fallStart = -1;
        }
    }

    /**
     * Starts the pop effect of a removed tile: for POP_TICKS + delay ticks updateMotion grows it
     * by speedX and speedY a tick and fades it out.
     */
    public void startAnimation() {
        this.fadeTimer = Math.max(1, POP_TICKS + this.delay);
        this.alpha = 255;
        updateAlpha();
    }

    // One tick of the pop effect; the caller applies the new alpha with updateAlpha
    public void updateMotion() {
        if (this.fadeTimer > 0) {
            setScale(this.scaleX + this.speedX, this.scaleY + this.speedY);
            // Linear fade: at the last tick alpha reaches 0.
            this.alpha -= this.alpha / this.fadeTimer;
            this.fadeTimer--;
        }
    }

    /**
     * One tick of a particle: it grows (or with negative speeds shrinks) by speedX and speedY and
     * fades with its life.
     */
    public void updateParticle() {
        setScale(this.scaleX + this.speedX, this.scaleY + this.speedY);
        this.life -= PARTICLE_DECAY;
        setAlpha((int) (255 * Math.max(0, this.life)));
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
