/*
 * Scrolling-list row for one PillowItem node. PreviewLoader fills its picture and text in the
 * background through loadPreview(), and a touch opens the next level: another PillowListScreen
 * while the node still has children, or a PillowCategoryScreen listing purchasable pillows.
 */
package br.com.garbetia.baixarpouinfinito.pillows;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class PillowCategoryEntry extends ImageItem {

    private PillowItem pillow;
    private PillowsContext context;

    public PillowCategoryEntry(ScrollList screen, PillowItem _pillow, PillowsContext _context) {
        super(screen, null, "");
        pillow = _pillow;
        context = _context;
    }

    /**
     * getChildren() is null only when both colour parts of the code are set, which is when the
     * node holds tiles instead of sub-nodes.
     */
    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        ArrayList<Node> nodes = pillow.getChildren();
        if (nodes != null) {
            view.setScreen(new PillowListScreen(app, screen, view, parent, pillow, nodes, context));
        } else {
            view.setScreen(new PillowCategoryScreen(app, screen, view, parent, pillow, context));
        }
    }

    /**
     * Runs on the PreviewLoader thread. The two caches are shared by all rows of one list, so
     * findItem() can reuse what earlier rows looked up.
     */
    public void loadPreview(SparseArray<ArrayList<Tile>> tCache, SparseArray<ArrayList<Node>> nCache) {
        // load preview
        int code = pillow.getPreviewCode();
        Pillow p = (Pillow) context.screen.owner.findItem(code, tCache, nCache);
        if (p != null) {
            setImage(p.renderIcon(true));
            // Shrinks tall images to 100 units of height: with scale 1 and a 150-pixel image, the
            // local scale is 100 / 150 ≈ 0.67. The local variable shadows the field, so the field
            // is read as this.scale.
            if (image.height > 100 * scale) {
                float scale = 100 * this.scale / image.height;
                image.setScale(scale, scale);
            }
        }
        setText(pillow.getSubtitle());
    }
}
