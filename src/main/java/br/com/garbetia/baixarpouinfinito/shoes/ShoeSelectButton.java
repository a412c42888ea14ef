/*
 * Button for one Shoe node in a category list. It opens the next category level when the shoe has
 * children and the detail list of pieces otherwise. Its image and label stay empty until
 * ShoeListLoader calls applyPieces on a background thread.
 */
package br.com.garbetia.baixarpouinfinito.shoes;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;
import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;

import java.util.ArrayList;

public class ShoeSelectButton extends ImageItem {

    private Shoe shoe;
    private ShoeSession session;
    
    public ShoeSelectButton(ScrollList parent, Shoe shoe, ShoeSession session) {
        super(parent, null, "");
        this.shoe = shoe;
        this.session = session;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // Children are computed once here and handed to the new screen so it need not call
        // getChildren again.
        ArrayList<Node> children = shoe.getChildren();
        if (children != null) {
            view.setScreen(new ShoeCategoryScreen(app, screen, view, 
                    parent, false, shoe, children, session));
        } else {
            view.setScreen(new ShoeDetailScreen(app, screen, view, parent, 
                    shoe, session));
        }
    }

    public void applyPieces(SparseArray<ArrayList<Tile>> tiles, 
            SparseArray<ArrayList<Node>> nodes) {
        // The sprite id names one representative piece, which is looked up through the state owner
        // with the loader's shared arrays.
        int spriteId = shoe.getSpriteId();
        ShoePiece p = (ShoePiece) session.state.owner.findItem(spriteId, 
                tiles, nodes);
        // When no piece is found the image stays unset, but the label is still applied.
        if (p != null) {
            setImage(p.getPreviewBitmap());
            // Tall previews are scaled uniformly to 100 scaled pixels high. Example at scale 1: a
            // 256-high image gets ratio 100/256 = 0.390625.
            if (image.height > 100 * scale) {
                float ratio = 100 * scale / image.height;
                image.setScale(ratio, ratio);
            }
        }
        setText(shoe.getShortLabel());
    }
}
