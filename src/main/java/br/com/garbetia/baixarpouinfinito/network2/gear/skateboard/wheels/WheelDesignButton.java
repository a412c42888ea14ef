/*
 * List button for one WheelDesign in a pick screen. Touching it drills down through the design
 * tree. A design with children opens another WheelPickScreen over them, and a leaf opens a
 * WheelDesignScreen of its parts. Both screens get the same PersistTask, so the choice state
 * travels along. The image and subtitle stay empty until DesignLoadThread calls render.
 */
package br.com.garbetia.baixarpouinfinito.network2.gear.skateboard.wheels;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class WheelDesignButton extends ImageItem {
    private WheelDesign design;
    private PersistTask holder;

    public WheelDesignButton(ScrollList scrollList, WheelDesign wheelDesign, PersistTask wheelHolder) {
        super(scrollList, null, "");
        this.design = wheelDesign;
        this.holder = wheelHolder;
    }

    @Override
    public void onTouch(float f, float f2) {
        this.app.musicPlayer.play(SoundIds.CLICK);
        // getChildren is computed once here, and the same list is handed to the next screen so it
        // is not rebuilt.
        ArrayList<Node> children = this.design.getChildren();
        if (children != null) {
            this.view.setScreen(new WheelPickScreen(this.app, this.screen, this.view, this.parent, this.design, children, this.holder));
        } else {
            this.view.setScreen(new WheelDesignScreen(this.app, this.screen, this.view, this.parent, this.design, this.holder));
        }
    }

    public void render(SparseArray<ArrayList<Tile>> sparseArray, SparseArray<ArrayList<Node>> sparseArray2) {
        setImage(this.design.renderBitmap(this.holder.save.owner, sparseArray, sparseArray2));
        // Caps the image height at 100 scaled units. For example, at scale 1 an image 150 tall
        // gets factor 100 / 150 ≈ 0.67 on both axes, so its aspect ratio is kept.
        if (this.image.height > this.scale * 100.0f) {
            float f = (this.scale * 100.0f) / this.image.height;
            this.image.setScale(f, f);
        }
        setText(this.design.getSubtitle());
    }
}
