/*
 * Scroll-list row for one Combination. A tap opens another HeadbandsScreen with the node's
 * children when getChildren returns a list, otherwise a CombinationScreen with its headbands.
 * loadBitmaps is called from PreviewLoader's background thread and fills in the preview image and
 * label.
 */
package br.com.garbetia.baixarpouinfinito.headbands;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;

import java.util.ArrayList;

public class CombinationButton extends ImageItem {

    private HeadbandContext context;
    private Combination combination;

    public CombinationButton(ScrollList parent, Combination combination, HeadbandContext context) {
        super(parent, null, "");
        this.combination = combination;
        this.context = context;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.tap);

        // The children list is built on each tap and handed to the next screen, so that screen
        // does not rebuild it.
        ArrayList<Node> list = combination.getChildren();
        if (list != null) {
            // showRemove is false, so the remove row appears only on the top-level list.
            view.setScreen(new HeadbandsScreen(app, screen, view, parent, false, combination, list, context));
        } else {
            view.setScreen(new CombinationScreen(app, screen, view, parent, combination, context));
        }
    }

    public void loadBitmaps(SparseArray<ArrayList<Tile>> groups,
            SparseArray<ArrayList<Node>> trees) {
        // context.manager.owner is the ItemTree searched for the preview tile. The shared maps
        // come from the PreviewLoader run.
        setImage(combination.renderBitmap(context.manager.owner, groups, trees));

        // Shrink previews taller than the row.
        if (image.height > (100 * scale)) {
            float factor = (100 * scale)/image.height;
            image.setScale(factor, factor);
        }

        setText(combination.getLabel());
    }
}
