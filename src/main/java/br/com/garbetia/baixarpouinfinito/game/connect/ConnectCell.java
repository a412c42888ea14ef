/*
 * Grid square for the line puzzle. It draws either a small corner marker or a translucent fill,
 * then thick rounded strokes from its center to each side that has a live link, and its sprite
 * only when flagged as an endpoint (flipped). It keeps two sets of direction flags: live link
 * flags that change during a drag, and saved flags that snapshotEdges copies from them and that
 * hasLinks reads. Line and fill colors come from assets.frameIds at the cell's frame.
 */
package br.com.garbetia.baixarpouinfinito.game.connect;

import android.graphics.Canvas;
import android.graphics.Paint;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.game.CoinAnimation;
import br.com.garbetia.baixarpouinfinito.game.PlayerSprite;

public class ConnectCell extends PlayerSprite {

    /**
     * Paints for the link strokes, the grid marker and the highlight fill.
     */
    private Paint edgePaint;
    private Paint gridPaint;
    private Paint fillPaint;
    /**
     * inset is the gap above a width-sized square centered in the taller sprite; limit is the
     * bottom of the marker's vertical tick and extent is the bottom of that square.
     */
    private float inset;
    private float offset;
    private float limit;
    private float extent;
    /**
     * Live links, toggled during a drag and used for drawing and line walking.
     */
    public boolean linkUp;
    public boolean linkRight;
    public boolean linkDown;
    public boolean linkLeft;
    /**
     * Committed links, set by snapshotEdges or at round setup and read by hasLinks.
     */
    public boolean savedUp;
    public boolean savedRight;
    public boolean savedDown;
    public boolean savedLeft;
    private boolean highlighted2;

    public ConnectCell(CoinAnimation coins, int gridX, int gridY) {
        super(coins, gridX, gridY);

        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setStyle(Paint.Style.STROKE);
        edgePaint.setStrokeCap(Paint.Cap.ROUND);
        // Strokes are 70% of the cell width, so two neighbouring half-strokes meet at the shared
        // edge as one thick line.
        edgePaint.setStrokeWidth(width * 0.7f);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setColor(0xff666666);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(1);

        // Example: a sprite 100 high and 80 wide gives inset 10, placing the square between y 10
        // and 90.
        inset = halfHeight - halfWidth;
        offset = 10 * App.scaleX;
        limit = inset + offset;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extent = inset + width;
    }

    @Override
    public void reset() {
        super.reset();
        linkUp = false;
        linkRight = false;
        linkDown = false;
        linkLeft = false;
        savedUp = false;
        savedRight = false;
        savedDown = false;
        savedLeft = false;
        highlighted2 = false;
    }

    @Override
    public void setFrame(int frame) {
        super.setFrame(frame);
        // May be called from the superclass constructor before the paint exists
        if (edgePaint != null) {
            // frameIds supplies the low bits of the color and adding 0xff000000 makes the stroke
            // opaque.
            edgePaint.setColor(0xff000000 + assets.frameIds[frame]);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Unhighlighted cells show only an L-shaped tick at the top-left of the square.
        if (!highlighted2) {
            // Small line to show this is a valid cell
            canvas.drawLine(0, inset, offset, inset, gridPaint);
            canvas.drawLine(0, inset, 0, limit, gridPaint);
        } else {
            canvas.drawRect(0, inset, width, extent, fillPaint);
        }

        // Line connecting cells
        if (linkUp) {
            // Each stroke runs from the cell center to the middle of one edge.
            canvas.drawLine(halfWidth, halfHeight, halfWidth, 0, edgePaint);
        }
        if (linkRight) {
            canvas.drawLine(halfWidth, halfHeight, width, halfHeight, edgePaint);
        }
        if (linkDown) {
            canvas.drawLine(halfWidth, halfHeight, halfWidth, height, edgePaint);
        }
        if (linkLeft) {
            canvas.drawLine(halfWidth, halfHeight, 0, halfHeight, edgePaint);
        }

        // Only endpoints draw their sprite
        if (flipped) {
            super.draw(canvas);
        }
    }

    /**
     * Commits the current live links so hasLinks and later redraws agree with what was drawn.
     */
    public void snapshotEdges() {
        savedUp = linkUp;
        savedRight = linkRight;
        savedDown = linkDown;
        savedLeft = linkLeft;
    }

    public boolean hasLinks() {
        // Reads only the saved flags, so links made during a drag count only after snapshotEdges.
        return savedUp || savedDown || savedLeft || savedRight;
    }

    public void highlight() {
        // Alpha 0x66 makes the fill about 40% opaque over the line's color; uses the current
        // frame, so it must not be -1 here.
        fillPaint.setColor(0x66000000 + assets.frameIds[frame]);
        highlighted2 = true;
    }

    public void unhighlight() {
        highlighted2 = false;
    }

}
