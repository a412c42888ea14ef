/*
 * A list entry for one hat node. Touching it plays a click and opens either a group screen of the
 * node's children or the item list for a leaf, and updateIcon fills in its picture and label from
 * the node.
 */
package br.com.garbetia.baixarpouinfinito.avatar;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class HatButton extends ImageItem {
    private Hat hat;
    private HatSession panel;

    public HatButton(ScrollList parent, Hat hat, HatSession panel) {
        super(parent, null, "");
        this.hat = hat;
        this.panel = panel;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        ArrayList<Node> children = hat.getChildren();
        // A non-null children list marks a group node; null marks a leaf whose items are shown.
        if (children != null) {
            view.setScreen(new HatGroupScreen(app, screen, view, parent, false, hat, children, panel));
        } else {
            view.setScreen(new HatListScreen(app, screen, view, parent, hat, panel));
        }
    }

    /**
     * The icon is looked up in the store owner's item tree. An image whose maxSize exceeds scale *
     * 100 is shrunk to fit, e.g. scale 1 with maxSize 200 gives a factor of 0.5.
     */
    public void updateIcon(SparseArray<ArrayList<Tile>> cache, SparseArray<ArrayList<Node>> children) {
        setImage(hat.loadIcon(panel.store.owner, cache, children));
        if (image.maxSize > scale * 100.0F) {
            float s = scale * 100.0F / image.maxSize;
            image.setScale(s, s);
        }
        setText(hat.getDisplayLabel());
    }
}
