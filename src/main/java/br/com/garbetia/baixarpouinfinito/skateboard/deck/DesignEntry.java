/*
 * List entry for one design node. When the node still has colour choices, a touch opens a
 * DesignListScreen of its children; otherwise it opens a DeckDesignScreen with its decks. Its
 * preview image and subtitle are filled in later by loadDecks, which ItemLoadThread calls.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import android.util.SparseArray;

import br.com.garbetia.baixarpouinfinito.sound.SoundIds;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ImageItem;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;
import br.com.garbetia.baixarpouinfinito.dialog.Tile;

import java.util.ArrayList;

public class DesignEntry extends ImageItem {

    private SkateboardDesign design;

    private WheelHolder state;

    public DesignEntry(ScrollList screen,
                       SkateboardDesign paramDesign,
                       WheelHolder paramState) {
        super(screen, null, "");
        this.design = paramDesign;
        this.state = paramState;
    }

    @Override
    public void onTouch(float x, float y) {
        app.musicPlayer.play(SoundIds.CLICK);
        // A null result means no further colour choice is left, so the decks themselves are
        // listed.
        ArrayList<Node> items = design.getChildren();
        if (items != null) {
            view.setScreen(new DesignListScreen(app, screen, view,
                    parent, design, items, state));
        } else {
            view.setScreen(new DeckDesignScreen(app, screen, view,
                    parent, design, state));
        }
    }

    /**
     * Renders a sample deck for this design through the session's item tree, passing along the
     * lookup maps of the current load pass.
     */
    public void loadDecks(SparseArray<ArrayList<Tile>> listField,
                          SparseArray<ArrayList<Node>> listNode) {
        setImage(design.renderBitmap(state.session.owner,
                listField, listNode));
        // Previews taller than 100 scaled units are shrunk evenly. Example: scale 1 and a height
        // of 200 give a factor of 0.5.
        if (image.height > 100 * scale) {
            float scale = 100.0F * this.scale / image.height;
            image.setScale(scale, scale);
        }
        setText(design.getSubtitle());
    }
}
