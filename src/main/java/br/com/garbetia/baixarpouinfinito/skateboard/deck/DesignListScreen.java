/*
 * Scrolling list of design nodes, used both as the root deck menu and for each colour-choice level
 * under it. Each node becomes a DesignEntry, and their previews are loaded by an ItemLoadThread
 * after the list is returned.
 */
package br.com.garbetia.baixarpouinfinito.skateboard.deck;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.AppView;
import br.com.garbetia.baixarpouinfinito.R;
import br.com.garbetia.baixarpouinfinito.config.GameState;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Dialog2;
import br.com.garbetia.baixarpouinfinito.graphics.widget.Item;
import br.com.garbetia.baixarpouinfinito.graphics.widget.ScrollList;
import br.com.garbetia.baixarpouinfinito.dialog.Node;

import java.util.ArrayList;

public class DesignListScreen extends ScrollList {

    private SkateboardDesign design;

    private ArrayList<Node> designs;

    private WheelHolder state;

    public DesignListScreen(App game,
                            GameState paramGame,
                            AppView paramView,
                            Dialog2 paramDialog,
                            SkateboardDesign paramMeta,
                            ArrayList<Node> paramList,
                            WheelHolder paramState) {
        // With no design (the root), the title is the "select design" string; otherwise it is the
        // design's colour label.
        super(game, paramGame, paramView, paramDialog,
                true, paramMeta == null
                        ? App.getStringById(R.string.select_design)
                        : paramMeta.getLabel());
        this.design = paramMeta;
        this.designs = paramList;
        this.state = paramState;
    }

    @Override
    public ArrayList<Item> createItems() {
        ArrayList<Item> items = new ArrayList<>();
        // The root lists the session owner's top nodes. A nested level uses the given list, or the
        // design's children when no list was given.
        ArrayList<Node> list = design == null
                ? state.session.owner.getSubNodes()
                : (designs == null
                ? design.getChildren() : designs);
        // Every node is cast to SkateboardDesign, so every node in these lists must be one.
        for (Node sub : list) {
            items.add(new DesignEntry(this,
                    (SkateboardDesign) sub, state));
        }
        // Previews render in the background, so entries appear first without images.
        new ItemLoadThread(this, items).start();
        return items;
    }
}
